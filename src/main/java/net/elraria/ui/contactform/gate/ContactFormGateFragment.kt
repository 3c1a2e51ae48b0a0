/*
 * Gives the user a choice before the contact form. Going to login ends the host activity with a
 * result code, while continuing swaps in the form fragment inside the same activity. setupUi runs
 * from onActivityCreated, after onCreateView has filled the binding.
 */
package net.elraria.ui.contactform.gate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentContactFormGateBinding
import net.elraria.ui.BaseFragment
import net.elraria.ui.contactform.ContactFormActivity

class ContactFormGateFragment : BaseFragment() {

    private var _binding: FragmentContactFormGateBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContactFormGateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        binding.goToLoginPageButton.setOnClickListener {
            goToLoginPage()
        }
        // The safe cast turns this into a no-op when the host is not a ContactFormActivity. The
        // next fragment is chosen by its name string.
        binding.goToContactForm.setOnClickListener {
            (activity as? ContactFormActivity)?.setFragment("ContactFormFragment")
        }
    }

    private fun goToLoginPage() {
        activity?.run {
            setResult(13)
            finish()
        }
    }

    companion object {
        fun newInstance(): ContactFormGateFragment = ContactFormGateFragment()
    }
}
