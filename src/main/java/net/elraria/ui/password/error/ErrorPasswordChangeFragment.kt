/*
 * Shows an error screen for a failed password change whose one button leads back to the
 * change-password form. On click, the activity's removeFragmentAndPopIfAlreadyExists is called
 * with the "SettingChangePasswordFragment" tag, and then fragmentSetter is asked to show that tag.
 * The view binding is usable only between onCreateView and onDestroy.
 */
package net.elraria.ui.password.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.elraria.databinding.FragmentErrorPasswordChangeBinding
import net.elraria.ui.BaseFragment
import net.elraria.ui.main.MainActivity

class ErrorPasswordChangeFragment : BaseFragment() {

	private var _binding : FragmentErrorPasswordChangeBinding? = null
	/**
	 * Throws NullPointerException whenever _binding is null, that is, before onCreateView or after
	 * onDestroy.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentErrorPasswordChangeBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupUI()
	}

	private fun setupUI() {
		handleButton()
	}

	private fun handleButton() {
		binding.errorButton.setOnClickListener {
			(activity as MainActivity).removeFragmentAndPopIfAlreadyExists("SettingChangePasswordFragment")
			fragmentSetter.setFragment("SettingChangePasswordFragment", 0, false, true)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		_binding = null
	}

	companion object {
		fun newInstance() = ErrorPasswordChangeFragment()
	}
}
