/*
 * Shows the first login choice screen and wires its buttons once the view exists. Tapping
 * loginSelgros24Button asks fragmentSetter to switch to the fragment tagged
 * ChooseLoginEcommerceFragment. The listener on loginHorecaButton does nothing.
 */
package net.elraria.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.elraria.databinding.FragmentChooseLoginBinding
import net.elraria.ui.BaseFragment

class ChooseLoginFragment : BaseFragment() {

    private var _binding: FragmentChooseLoginBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView assigns _binding. It is first used
     * in onViewCreated, after that assignment.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ChooseLoginFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseLoginBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        setButtonListeners()
    }

    private fun setButtonListeners() {
        binding.loginSelgros24Button.setOnClickListener { setFragment("ChooseLoginEcommerceFragment") }
        binding.loginHorecaButton.setOnClickListener {
            // no action
        }
    }

    private fun setFragment(tag: String) {
        fragmentSetter.setFragment(tag)
    }

}
