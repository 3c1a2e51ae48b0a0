package net.elraria.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentAuthorizationRationaleDialogBinding
import net.elraria.ui.BaseDialogFragment
import net.elraria.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks a logged-out user to log in. HomeFragment shows it when the home list is scrolled to the
 * end and the 14-day interval has passed.
 */
class AuthenticationRationaleDialogFragment : BaseDialogFragment() {
    private var _binding: FragmentAuthorizationRationaleDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the home screen, which observes navAction and opens the login page.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAuthorizationRationaleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.proceedToLoginBtn.setOnClickListener { proceedToLogin() }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    private fun proceedToLogin() {
        viewModel.proceedToLogin()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance() = AuthenticationRationaleDialogFragment()
    }
}
