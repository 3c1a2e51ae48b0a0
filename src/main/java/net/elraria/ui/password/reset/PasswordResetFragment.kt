/*
 * Shows the temporary-password request screen in one of two layouts, chosen by the tag passed to
 * newInstance. The settings layout takes the email from the first user the view model emits and
 * decrypts it. The standard layout reads the email from a text field when the button is clicked.
 * Both paths go through sendTemporaryPassword, whose subscription is held in fragmentDisposables.
 * On success it opens a result screen picked by the same tag and records the temporary-password
 * flag; on error it shows the message under the email field.
 */
package net.elraria.ui.password.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.databinding.FragmentPasswordResetBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.fromHtml
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.VibratorManager
import net.elraria.utils.security.EncryptData

import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordResetFragment : BaseFragment() {

	private var _binding : FragmentPasswordResetBinding? = null
	private val binding get() = _binding!!

	private val viewModel : PasswordResetViewModel by viewModel()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentPasswordResetBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		setupUi()
	}

	override fun onRestored() {
		super.onRestored()
		showBackButton()
	}

	private fun setupUi() {
		// A missing or unknown tag becomes "", which matches no branch, so neither layout is
		// toggled and no send button gets a listener.
		val tag = arguments?.getString(FRAGMENT_TAG_KEY) ?: ""
		when(tag) {
			"PasswordResetChooseLoginEcommerceFragment" -> setStandardForgetPasswordLayout(tag)
			"PasswordResetFromSettingsFragment" -> setResetFromSettingsLayout(tag)
			"PasswordResetEcommerceFragment" -> setStandardForgetPasswordLayout(tag)
		}
		showBackButton()
	}

	private fun setResetFromSettingsLayout(tag: String) {
		binding.settingsPasswordReset.visible()
		binding.standardPasswordReset.gone()
		val observableUser = viewModel.observableUser
		// Reacts to the first emitted user only, then detaches
		observableUser.observe(this, object : Observer<UserEntity?> {
			override fun onChanged(userEntity: UserEntity?) {
				userEntity?.let {
					// The login is stored encrypted on the entity and is decrypted here with the
					// IV kept beside it.
					val email = EncryptData.decrypt(it.login, it.loginIV)
					binding.resetPasswordInfo.fromHtml(getString(R.string.settings_change_password_send_temp_password_info, email))
					// The listener is attached only for a non-null user; if the first emission is
					// null, the observer is still removed and this button never gets a listener.
					binding.sendTempPasswordButton.setOnClickListener { sendTemporaryPassword(tag, email) }
				}
				// Removing the observer from inside onChanged means later user updates do not
				// rewrite the text or the listener.
				observableUser.removeObserver(this)
			}
		})

	}

	private fun setStandardForgetPasswordLayout(tag: String) {
		binding.settingsPasswordReset.gone()
		binding.standardPasswordReset.visible()
		binding.sendTempEmailButton.setOnClickListener {
			// The text is read at click time and passed as is, so an empty field sends an empty
			// email.
			sendTemporaryPassword(tag, binding.resetPasswordEmailNameEt.text.toString())
		}
	}

	fun sendTemporaryPassword(tag: String, email: String) {
		// Disables both send buttons until hideLoading runs, so a second request cannot start
		// while one is in flight.
		showLoading()
		viewModel.sendTemporaryPassword(ResetUserPasswordBody(email))
			.subscribeBy(onError = { fetchError(it) },
				onSuccess = { fetchSuccess(tag) })
			.addTo(fragmentDisposables)
	}

	private fun fetchSuccess(tag: String) {
		binding.resetPasswordEmailInputLayout.error = null
		hideLoading()
		setProperResultFragment(tag)
		// The flag is written only after navigation is requested, and only on the success path.
		viewModel.setTemporaryPasswordActive()
		hideSoftKeyboard()
	}

	private fun fetchError(error: Throwable) {
		hideLoading()
		VibratorManager.vibrateDescending(activity)
		// checkApiVersion only builds a Single here; the ErrorHandler receives it unsubscribed,
		// together with the fragment's disposables.
		ErrorHandler().handleError(error, viewModel.checkApiVersion(), activity as BaseActivity, false, fragmentDisposables)
		// A Throwable with a null message clears the field error rather than setting one.
		binding.resetPasswordEmailInputLayout.error = error.message
	}

	private fun setProperResultFragment(tag: String) {
		// The tags match those in setupUi. The settings tag uses the four-argument setFragment
		// form, with the same arguments ErrorPasswordChangeFragment uses.
		when(tag) {
			"PasswordResetChooseLoginEcommerceFragment" -> fragmentSetter.setFragment("PasswordSendChooseLoginEcommerce")
			"PasswordResetFromSettingsFragment" -> fragmentSetter.setFragment("PasswordChangedFromSettings", 0, false, true)
			"PasswordResetEcommerceFragment" -> fragmentSetter.setFragment("PasswordSendEcommerce")
		}
	}

	private fun showLoading() {
		binding.progressBar.visible()
		binding.sendTempPasswordButton.disable()
		binding.sendTempEmailButton.disable()
	}

	private fun hideLoading() {
		binding.progressBar.gone()
		binding.sendTempPasswordButton.enable()
		binding.sendTempEmailButton.enable()
	}

	companion object {
		private const val CARD_ID_KEY = "CARD_ID_KEY"
		private const val FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY"
		fun newInstance(cardId: String, tag: String) : PasswordResetFragment {
			return PasswordResetFragment().apply {
				val bundle = Bundle().apply {
					putString(CARD_ID_KEY, cardId)
					putString(FRAGMENT_TAG_KEY, tag)
				}
				arguments = bundle
			}
		}

	}
}
