/*
 * Collects a new password twice, checks it locally and sends it, with the email and old password
 * taken from the fragment arguments, to the view model. Text watchers on both fields rerun the
 * checks on every edit, but messages only appear once the button has been pressed, as gated by
 * showPasswordValidationError. A valid click shows progress, disables the button and subscribes to
 * changePassword, keeping the subscription in fragmentDisposables. Success clears the
 * temporary-password flag, stores encrypted credentials and opens a result screen chosen by
 * targetTag. Failure either opens an error screen or hands the error to ErrorHandler.
 */
package net.elraria.ui.password.change

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentChangePasswordBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.password.NewUserPasswordBody
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.exceptions.PasswordNotValidException
import net.elraria.utils.security.EncryptData
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordChangeFragment : BaseFragment() {

    companion object {
        private const val CARD_ID_KEY = "CARD_ID_KEY"
        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val OLD_PASSWORD_KEY = "OLD_PASSWORD_KEY"
        private const val FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY"

        /**
         * The email is kept only in the arguments, not in a field, and is read back from them each
         * time it is needed when the body and the saved credentials are built.
         */
        fun newInstance(cardId: String, email: String, password: String, tag: String) =
            PasswordChangeFragment().apply {
                arguments = Bundle().apply {
                    putString(CARD_ID_KEY, cardId)
                    putString(EMAIL_KEY, email)
                    putString(OLD_PASSWORD_KEY, password)
                    putString(FRAGMENT_TAG_KEY, tag)
                }
            }
    }

    private var _binding: FragmentChangePasswordBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<PasswordChangeViewModel>()
    /**
     * Stays false until the first click, so typing into empty fields shows no errors before the
     * user submits; clearPasswordField resets it.
     */
    private var showPasswordValidationError = false
    private var cardId = ""
    private var oldPassword = ""
    /**
     * Chooses both the failure path and the success screen; a tag matching no branch still saves
     * credentials on success but opens nothing.
     */
    private var targetTag = ""

    override fun shouldBeRemovedOnBackPress(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadDataFromArguments()
        setupUi()
    }

    private fun loadDataFromArguments() {
        arguments?.let {
            // Missing keys fall back to "", so an absent argument gives an empty string rather
            // than null.
            cardId = it.getString(CARD_ID_KEY, "")
            oldPassword = it.getString(OLD_PASSWORD_KEY, "")
            targetTag = it.getString(FRAGMENT_TAG_KEY, "")
        }
    }

    private fun setupUi() {
        setChangePasswordButtonListener()
        setPasswordValidationWatcher()
    }

    override fun onRestored() {
        super.onRestored()
        clearPasswordField()
        loadDataFromArguments()
    }

    private fun setChangePasswordButtonListener() {
        binding.changePasswordButton.setOnClickListener {
            // The flag is set before the check so that an invalid form can show its message
            // through onPasswordTextChanged instead of failing silently.
            showPasswordValidationError = true
            if (!isPasswordValid()) {
                onPasswordTextChanged()
                return@setOnClickListener
            }
            onPasswordChanging()
            hideSoftKeyboard()
            // The new password is read from the repeat field, which equals newPasswordEt here
            // because validation has just passed.
            val newPasswordBody = createNewUserPasswordBody()
            viewModel.changePassword(newPasswordBody)
                .subscribeBy(
                    onError = { onPasswordChangedError(it) },
                    onSuccess = { onPasswordChangedSuccess() }
                )
                .addTo(fragmentDisposables)
        }
    }

    private fun onPasswordChanging() {
        binding.progressBar.visible()
        binding.changePasswordButton.disable()
    }

    private fun onPasswordChanged() {

        binding.progressBar.gone()
        binding.changePasswordButton.enable()
    }

    private fun onPasswordChangedSuccess() {
        onPasswordChanged()
        // The spinner is hidden and the button re-enabled before the preference change and
        // navigation.
        viewModel.setTemporaryPasswordInactive()
        setProperResultFragment()
    }

    private fun onPasswordChangedError(error: Throwable) {
        onPasswordChanged()
        // Only this tag routes failures to the error screen; every other tag passes the error to
        // ErrorHandler together with the version-check Single.
        if (targetTag == "ChangePasswordFromSettingsChooseHomeFragment") {
            setErrorFragment()
        } else {
            showError(error)
        }
    }

    private fun showError(error: Throwable) {
        ErrorHandler().handleError(
            error,
            single = viewModel.checkApiVersion(),
            callback = activity as BaseActivity,
            disposables = fragmentDisposables
        )
    }

    private fun createNewUserPasswordBody(): NewUserPasswordBody {
        val email: String = arguments?.getString(EMAIL_KEY) ?: ""
        // Field order is email, old password, new password.
        return NewUserPasswordBody(email, oldPassword, binding.repeatNewPasswordEt.text.toString())
    }

    private fun setPasswordValidationWatcher() {
        addPasswordValidationTextWatcher(binding.newPasswordEt)
        addPasswordValidationTextWatcher(binding.repeatNewPasswordEt)
    }

    private fun addPasswordValidationTextWatcher(textInputEditText: TextInputEditText) {
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                onPasswordTextChanged()
            }
        })
    }

    private fun onPasswordTextChanged() {
        try {
            // validatePassword throws at the first failed rule, so reaching the next line means
            // both rules passed and any message is hidden.
            validatePassword()
            handlePasswordValid()
        } catch (e: PasswordNotValidException) {
            // While the flag is false, invalid text leaves the message area unchanged.
            if (showPasswordValidationError) {
                handlePasswordValidationError(e.message)
            }
        }
    }

    private fun clearPasswordField() {
        binding.newPasswordEt.setText("")
        binding.repeatNewPasswordEt.setText("")
        showPasswordValidationError = false
        // The setText calls above fire the watchers while the flag may still be true, which can
        // show a message; this call hides it again after the reset.
        handlePasswordValid()
    }

    private fun handlePasswordValid() {
        binding.loginErrorTv.gone()
        binding.loginErrorTv.text = ""
    }

    private fun handlePasswordValidationError(errorStringRes: String?) {
        binding.loginErrorTv.visible()
        binding.loginErrorTv.text = errorStringRes
    }

    private fun isPasswordValid(): Boolean {
        try {
            validatePassword()
        } catch (e: PasswordNotValidException) {
            return false
        }
        return true
    }

    private fun validatePassword() {
        // Length is checked first, so a 5-character password that also differs from its repeat
        // reports only the length message.
        validateNewPasswordLength()
        validatePasswordsIdentities()
    }

    private fun validatePasswordsIdentities() {
        // With no context, as when the fragment is detached, the check is skipped and the
        // passwords count as identical.
        context?.run {
            if (binding.newPasswordEt.text.toString() != binding.repeatNewPasswordEt.text.toString()) {
                val errorMsg = getString(R.string.passwords_not_identical)
                throw PasswordNotValidException(errorMsg)
            }
        }
    }

    private fun validateNewPasswordLength() {
        context?.run {
            // Only the first field's length is checked, since equality with the repeat field is
            // enforced separately; 7 characters fail and 8 pass.
            if (binding.newPasswordEt.length() < 8) {
                val errorMsg = FormValidationUtils.getErrorMessageBaseOnMinLength(this, 8).toString()
                throw PasswordNotValidException(errorMsg)
            }
        }
    }

    private fun setErrorFragment() {
        fragmentSetter.setFragment("ErrorPasswordChangeFragment", shouldRemoveCurrentFragment = true)
    }


    private fun setProperResultFragment() {
        val email: String = arguments?.getString(EMAIL_KEY) ?: ""
        // Credentials are encrypted and saved before navigating; each encrypt call yields the
        // byte-array pair that saveCredentials takes.
        viewModel.saveCredentials(
            EncryptData.encrypt(email),
            EncryptData.encrypt(binding.repeatNewPasswordEt.text.toString())
        )
        when (targetTag) {
            "ChangePasswordFromSettingsChooseHomeFragment" -> fragmentSetter.setFragmentWithData("PasswordChangedChooseHome", cardId)
            "ChangePasswordChooseLoginEcommerceFragment" -> fragmentSetter.setFragmentWithData("PasswordChangedChooseLoginEcommerce", cardId)
            "ChangePasswordEcommerceFragment" -> fragmentSetter.setFragmentWithData("PasswordChangedEccomerce", cardId)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so no view code may run later.
        _binding = null
    }

}
