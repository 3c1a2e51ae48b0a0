/*
 * Screen where the user re-enters their current or temporary password before moving on to change
 * it. Continue or the keyboard's Done key calls checkPassword. It reads the stored user once and
 * compares the typed text with the locally decrypted password. If they differ, it asks the server
 * through viewModel.checkPassword, and a valid answer moves to
 * ChangePasswordFromSettingsChooseHomeFragment. The forget-password button and the labels both
 * branch on viewModel.isTemporaryPasswordActive. Views live in _binding between onCreateView and
 * onDestroy, and Rx subscriptions are collected in fragmentDisposables.
 */
package net.elraria.ui.password.settingchange

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentSettingChangePasswordBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.models.dto.password.match.MatchUserPasswordBody
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.utils.security.EncryptData
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingChangePasswordFragment : BaseFragment() {

    /**
     * Holds the inflated views from onCreateView until onDestroy sets it back to null.
     */
    private var _binding: FragmentSettingChangePasswordBinding? = null
    private val viewModel: SettingChangePasswordViewModel by viewModel()
    /**
     * The !! makes any access while _binding is null throw, so listeners and callbacks must only
     * run while the views exist.
     */
    private val binding: FragmentSettingChangePasswordBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSettingChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * Listeners are set before the temp-password layout is applied. The same sequence runs again
     * from onRestored.
     */
    private fun setupUi() {
        showUserData()
        setForgetPasswordButtonClickListener()
        setContinueButtonClickListener()
        setPasswordSubmitListener()
        showBackButton()
        setupLayoutWhenTempPasswordActive()
    }

    /**
     * setOnClickListener replaces earlier click listeners on each re-run, while
     * addTextChangedListener adds one more watcher every time.
     */
    override fun onRestored() {
        super.onRestored()
        setupUi()
    }

    private fun showUserData() {
        // The observer removes itself after its first delivery, so the email field is filled once
        // with whatever user the view model holds at that moment.
        viewModel.observableUser.observe(this, object : Observer<UserEntity> {
            override fun onChanged(item: UserEntity) {
                item?.let {
                    binding.emailInput.setText(EncryptData.decrypt(it.login, it.loginIV))
                }
                viewModel.observableUser.removeObserver(this)
            }
        })
    }

    private fun setForgetPasswordButtonClickListener() {
        binding.forgetPassword.setOnClickListener {
            hideSoftKeyboard()
            // The flag is read at click time, so the action always matches the state the view
            // model reports now.
            if (viewModel.isTemporaryPasswordActive) {
                forgetPasswordButtonActiveTempPasswordAction()
            } else {
                forgetPasswordButtonInactiveTempPasswordAction()
            }
        }
    }

    /**
     * Called when the user clicks forget password button and temporaryPassword is NOT active.
     * It takes the user to the PasswordResetFromSettingsFragment fragment, to send the email with temporary password.
     */
    private fun forgetPasswordButtonInactiveTempPasswordAction() {
        (activity as MainActivity).setFragmentWithData(
            "PasswordResetFromSettingsFragment", ""
        )
    }

    /**
     * Called when the user clicks forget password button and temporaryPassword IS active.
     * It requests a new temporary password for the stored login.
     */
    private fun forgetPasswordButtonActiveTempPasswordAction() {
        // Shown here and hidden either by onSuccess below or inside handleError.
        binding.progressBar.visible()
        viewModel.observableUser.observe(this, object : Observer<UserEntity> {
            override fun onChanged(item: UserEntity) {
                item?.let {
                    // The login is decrypted with its stored IV and sent as the reset body. The
                    // subscription is added to fragmentDisposables so it is disposed along with
                    // the fragment's other requests.
                    viewModel.sendTemporaryPassword(
                        ResetUserPasswordBody(EncryptData.decrypt(it.login, it.loginIV))
                    ).subscribeBy(
                        onError = { handleError(it) },
                        onSuccess = { binding.progressBar.gone() }
                    ).addTo(fragmentDisposables)
                }
                viewModel.observableUser.removeObserver(this)
            }
        })
    }

    private fun setContinueButtonClickListener() {
        binding.continueButton.setOnClickListener { checkPassword() }
    }

    private fun setPasswordSubmitListener() {
        binding.changePasswordInput.apply {
            // Set listener with keyboard button IME
            setOnEditorActionListener { _, actionId, _ ->
                // when clicked check the password
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        checkPassword()
                        // consumes event
                        true
                    }
                    else -> {
                        // let other listeners to process event
                        false
                    }
                }
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears the incorrect-password error that handleSuccess may have
                    // set.
                    binding.changePasswordInputLayout.error = null
                }
            })
        }
    }

    /**
     * Checks locally first. If the stored password is "abc1" and the user types "abc1", no request
     * is made. If they type "abc2", that typed value goes to the server.
     */
    private fun checkPassword() {
        viewModel.observableUser.observe(this, object : Observer<UserEntity> {
            override fun onChanged(item: UserEntity) {
                item?.let {
                    val passwordDecrypted =
                        EncryptData.decrypt(it.password, it.passwordIV)
                    val emailDecrypted = EncryptData.decrypt(it.login, it.loginIV)
                    val password = binding.changePasswordInput.text.toString()
                    // If the password that the user introduced does not match
                    // the password in the DB, check it in server
                    if (passwordDecrypted == password) {
                        // Here the stored and typed passwords are equal, so either one could be
                        // passed forward.
                        passwordsMatch(emailDecrypted, passwordDecrypted, it.cardNr)
                    } else {
                        // The server can accept a password the local copy does not hold, so a
                        // local mismatch is not treated as final.
                        checkPasswordOnServer(emailDecrypted, password, it.cardNr)
                    }
                }
                viewModel.observableUser.removeObserver(this)
            }
        })
    }

    private fun checkPasswordOnServer(email: String?, password: String?, cardNr: String?) {
        binding.progressBar.visible()
        hideSoftKeyboard()
        // The progress bar shown above is hidden by both handleSuccess and handleError, whichever
        // runs.
        viewModel.checkPassword(MatchUserPasswordBody(email, password))
            .subscribeBy(
                onError = ::handleError,
                onSuccess = { handleSuccess(it.data.valid, email, password, cardNr) }
            ).addTo(fragmentDisposables)
    }

    /**
     * validated comes from the response's data.valid. True continues exactly like a local match,
     * using the typed password; false shows an error under the field and stays on this screen.
     */
    private fun handleSuccess(validated: Boolean, email: String?, password: String?, cardNr: String?) {
        binding.progressBar.gone()
        if (validated) {
            passwordsMatch(email, password, cardNr)
        } else {
            binding.changePasswordInputLayout.error = context?.getString(
                R.string.settings_change_password_incorrect_password
            )
        }
    }

    /**
     * This is public, and the forget-password request also uses it as its error callback. It
     * passes the API version check and fragmentDisposables on to ErrorHandler.
     */
    fun handleError(error: Throwable) {
        binding.progressBar.gone()
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables
        )
    }

    /**
     * Any existing ChangePasswordFromSettingsChooseHomeFragment is removed before a new one is
     * pushed. Null card number, email or password become "" through orEmpty.
     */
    private fun passwordsMatch(email: String?, password: String?, cardNr: String?) {
        hideSoftKeyboard()
        binding.changePasswordInputLayout.error = ""
        (activity as MainActivity).removeFragmentAndPopIfAlreadyExists("ChangePasswordFromSettingsChooseHomeFragment")
        fragmentSetter.setFragmentWithCardIdAndEmail(
            "ChangePasswordFromSettingsChooseHomeFragment",
            cardNr.orEmpty(), email.orEmpty(), password.orEmpty(), true
        )
    }

    /**
     * Sets up the fragment elements depending on whether a temporary password is active.
     */
    private fun setupLayoutWhenTempPasswordActive() {
        // Both branches set the forget-password text, its underline and the input hint, so
        // switching states leaves no stale label. Only the active branch shows tempPasswordInfo.
        if (viewModel.isTemporaryPasswordActive) {
            tempPasswordActiveLayout()
        } else {
            tempPasswordInactiveLayout()
        }
    }

    private fun tempPasswordActiveLayout() {
        binding.apply {
            tempPasswordInfo.visible()
            forgetPassword.text =
                context?.getString(R.string.settings_change_password_request_again)
            // setPaintFlags replaces all existing paint flags with the underline flag alone.
            forgetPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            changePasswordInputLayout.hint =
                context?.getString(R.string.settings_change_password_temp_password_field)
        }
    }

    private fun tempPasswordInactiveLayout() {
        binding.apply {
            forgetPassword.text = context?.getString(R.string.settings_change_password_forget_password)
            forgetPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            tempPasswordInfo.gone()
            changePasswordInputLayout.hint =
                context?.getString(R.string.settings_change_password_password_field)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here makes later binding access throw instead of touching old
        // views.
        _binding = null
    }

    override fun shouldBeRemovedOnBackPress(): Boolean {
        // Always true, so this screen is removed when the user presses back.
        return true
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the view model.
         */
        fun newInstance() = SettingChangePasswordFragment()
    }
}
