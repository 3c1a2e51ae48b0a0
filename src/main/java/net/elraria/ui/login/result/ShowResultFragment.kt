/*
 * Shows a result screen after login, registration, activation, a password change or a reset email,
 * choosing its title, text, image and next-button action from a result key kept in the fragment
 * arguments. newInstance stores the key and a card number; setupUi reads the key after the view is
 * created and again on restore, and passes it to one of four layout setters. Each setter wires the
 * next button to a fragment change through fragmentSetter or the MainActivity host. For the
 * e-commerce password-changed keys, the button logs in again with the stored user's decrypted
 * credentials. A successful login then fetches config and notifications and hands control to the
 * host activity, and a failed one goes to ErrorHandler.
 */
package net.elraria.ui.login.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentShowResultBinding
import net.elraria.extensions.gone
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.activation.ActivationActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.home.dialog.RestrictionInformationDialogFragment
import net.elraria.ui.login.HandleLoginResultInterface
import net.elraria.ui.main.CheckNewBulletinsInterface
import net.elraria.ui.main.MainActivity
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import net.elraria.utils.security.EncryptData
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShowResultFragment : BaseFragment() {

    val viewModel by viewModel<ShowResultViewModel>()

    private var _binding: FragmentShowResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShowResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    /**
     * This runs setupUi a second time after onViewCreated. Side effects repeat with it, such as
     * clearing the back stack.
     */
    override fun onRestored() {
        super.onRestored()
        setupUi()
    }

    private fun setupUi() {
        // A missing argument bundle or key becomes an empty string and falls to else, leaving the
        // inflated layout as it is. For example, "ActivationSuccess" goes to
        // setSignInSuccessLayout.
        when (arguments?.getString(RESULT_KEY) ?: "") {
            "LoginSuccess" -> {
                setLoginSuccessLayout("LoginSuccess")
            }
            "RegistrationSapSuccess", "RegistrationSuccess",
            "ActivationSuccess" -> {
                // The key is read again from the arguments, so it equals the value just matched.
                setSignInSuccessLayout(
                    key = arguments?.getString(RESULT_KEY) ?: ""
                )
            }
            "PasswordChangedChooseLoginEcommerce",
            "PasswordChangedEccomerce",
                "PasswordChangedChooseHome" -> {
                setPasswordChangedLayout(arguments?.getString(RESULT_KEY) ?: "")
            }

            "PasswordChangedFromSettings",
            "PasswordSendEcommerce",
                "PasswordSendChooseLoginEcommerce" -> {
                setPasswordSendLayout(arguments?.getString(RESULT_KEY) ?: "")
            }
            else -> {
                return
            }
        }
    }

    private fun setSignInSuccessLayout(key: String) {
        // Runs at setup time, not on click, so it also runs each time setupUi repeats.
        fragmentSetter.clearBackStack()

        binding.resultNextButton.setOnClickListener {
            // For login or activation keys, or any language but "pl", the barcode sheet is shown
            // before opening home. For example, "RegistrationSuccess" with "pl" skips the sheet,
            // opens home, clears the stack, selects the home tab and shows the restriction dialog
            // with true. "RegistrationSapSuccess" passes false.
            if ((key != "RegistrationSapSuccess" &&
                        key != "RegistrationSuccess") ||
                viewModel.getLanguageCode() != "pl") {
                (activity as? MainActivity)?.showBarcodeBottomSheet()
                this.fragmentSetter.setFragment("HomeFragment")
            } else {
                this.fragmentSetter.setFragment("HomeFragment")
            }

            this.fragmentSetter.clearBackStack()

            if ((key == "RegistrationSapSuccess" ||
                        key == "RegistrationSuccess") &&
                viewModel.getLanguageCode() == "pl"
            ) {
                (activity as? MainActivity)?.setNavigationBarSelection("HomeFragment")
                this.fragmentSetter.setDialogFragment(
                    RestrictionInformationDialogFragment.newInstance(
                        key == "RegistrationSuccess"
                    ),
                    "RestrictionInformationDialogFragment"
                )
            }
        }

        // Germany overrides the default texts. For "LoginSuccess" this else branch still writes
        // resultTv, but the caller has already hidden it.
        if (viewModel.isGermanyLanguage()) {
            binding.resultNextButton.text = getString(R.string.explore_app)

            if (key == "RegistrationSuccess") {
                binding.resultTitle.text = getString(R.string.show_result_registration_de_title)
                binding.resultTv.text = getString(R.string.registration_success_text)
            } else {
                binding.resultTv.text = getString(R.string.activation_de_success)
            }
        }
    }

    private fun setLoginSuccessLayout(key: String) {
        // Hidden before delegating, so any text setSignInSuccessLayout writes here stays
        // invisible.
        binding.resultTv.gone()
        binding.resultTitle.text = getString(R.string.login_success_title)

        setSignInSuccessLayout(key)

        // Runs after setSignInSuccessLayout, so for Germany go_next replaces the explore_app
        // button text set there.
        if (viewModel.isGermanyLanguage()) {
            binding.resultNextButton.text = getString(R.string.go_next)
        }
    }

    private fun setPasswordSendLayout(key: String) {
        // With no context, null is passed and the image view shows no drawable.
        binding.resultIv.setImageDrawable(context?.let {
            ContextCompat.getDrawable(it, R.drawable.email_send_success)
        })

        binding.resultTitle.text = getString(R.string.email_send_title)

        // Only the settings flow changes the button text to the verification label. Outside Poland
        // it also fills the text with the user's email asynchronously; other keys get the sign-in
        // label and the generic info text.
        if (key == "PasswordChangedFromSettings") {
            if (viewModel.isPolandLanguage()) {
                binding.resultTv.text = getString(R.string.email_send_info)
            } else {
                setupTextWithEmail()
            }
            binding.resultNextButton.text = getString(R.string.settings_change_password_back_to_verification)
        } else {
            binding.resultNextButton.text = getString(R.string.sign_in)
            binding.resultTv.text = getString(R.string.email_send_info)
        }

        binding.resultNextButton.setOnClickListener {
            // The settings branch casts the host to MainActivity and throws on any other host. It
            // removes an existing instance of the settings fragment before setting a new one as if
            // chosen from the menu.
            when (key) {
                "PasswordChangedFromSettings" -> {
                    (activity as MainActivity).removeFragmentAndPopIfAlreadyExists(
                        "SettingChangePasswordFragment"
                    )
                    this.fragmentSetter.setFragment(
                        "SettingChangePasswordFragment",
                        isSelectedByBtnMenu = true
                    )
                }
                "PasswordSendEcommerce" -> {
                    this.fragmentSetter.setFragment("LoginEcommerceFragment")
                }
                "PasswordSendChooseLoginEcommerce" -> {
                    this.fragmentSetter.setFragment("ChooseLoginEcommerceFragment")
                }
            }
        }
    }

    private fun setupTextWithEmail() {
        val observableUser = viewModel.getObservableUser()
        // Handles only the first emitted value, then stops observing
        observableUser.observe(this@ShowResultFragment, object : Observer<UserEntity?> {
            override fun onChanged(t: UserEntity?) {
                // The stored login is decrypted with its own IV and formatted into the text. A
                // null user leaves the text unchanged.
                t?.let { user ->
                    binding.resultTv.text = java.lang.String.format(
                        getString(R.string.email_send_info_with_data),
                        EncryptData.decrypt(user.login, user.loginIV)
                    )
                }
                observableUser.removeObserver(this)
            }
        })
    }

    private fun setPasswordChangedLayout(key: String) {
        // The card number is empty when newInstance was called without one, and it is handed to
        // the view model before any text is set.
        val cardNr = arguments?.getString(CARD_ID_KEY) ?: ""
        viewModel.updateCardNr(cardNr)

        binding.resultTitle.text = getString(R.string.password_change_success)
        binding.resultTv.text = ""
        // This pops the host's back stack once, the first time the layout is set up. The cast
        // requires a MainActivity host and throws otherwise.
        if (key == "PasswordChangedChooseHome" &&
            arguments?.getBoolean(BACK_STACK_POPPED_KEY) != true
        ) {
            (activity as MainActivity).backStack.pop()
            // Arguments survive fragment recreation, so this flag stops a restored or repeated
            // setup from popping a second time.
            arguments?.putBoolean(BACK_STACK_POPPED_KEY, true)
        }

        binding.resultNextButton.setOnClickListener {
            when (key) {

                "PasswordChangedChooseHome" -> {
                    (activity as MainActivity).let { mainActivity ->
                        mainActivity.setFragment(
                            "HomeFragment",
                            isSelectedByBtnMenu = true
                        )
                        mainActivity.setNavigationBarSelection("HomeFragment")
                        // Home is opened and its tab selected before the stack is cleared, leaving
                        // nothing behind it.
                        mainActivity.backStack.clear()
                    }
                }

                "PasswordChangedEccomerce",
                "PasswordChangedChooseLoginEcommerce" -> {
                    loginWithNewPassword()
                }
            }
        }
    }

    private fun loginWithNewPassword() {
        val observableUser = viewModel.getObservableUser()
        // Handles only the first emitted value, then stops observing
        observableUser.observe(this@ShowResultFragment, object : Observer<UserEntity?> {
            override fun onChanged(t: UserEntity?) {
                t?.let { user ->
                    val email = EncryptData.decrypt(user.login, user.loginIV)
                    viewModel.login(
                        email = email,
                        password = EncryptData.decrypt(user.password, user.passwordIV)
                    ).subscribeBy(
                        onSuccess = { response -> handleSuccessLoginResult(response) },
                        onError = { error ->
                            handleErrorLoginResult(
                                error = error,
                                email = email
                            )
                        }
                    ).addTo(fragmentDisposables)
                }

                observableUser.removeObserver(this)
            }
        })
    }

    /**
     * Notifications are cleared first, then config and notifications are fetched without waiting,
     * then analytics are sent. An ActivationActivity host gets result code 7 and finishes. A
     * HandleLoginResultInterface host must also implement CheckNewBulletinsInterface, or the
     * bulletin cast throws.
     */
    fun handleSuccessLoginResult(loginDataResponse: LoginDataResponse) {
        viewModel.clearNotifications()
        fetchConfig()
        val effectiveCardNumber = loginDataResponse.data.cardNr
        // Success reports the card number from the response, while the failure path reports the
        // email.
        Analytics.sendLoginEvent(context, effectiveCardNumber, true)
        viewModel.sendLoginAnalytics(wasSuccessful = true)
        viewModel.sendFirebaseAnalysisDataToServer()
        activity?.apply {
            if (this is ActivationActivity) {
                setResult(7)
                finish()
            } else if (this is HandleLoginResultInterface) {
                hideSoftKeyboard()
                handleLoginResult()
                (this as CheckNewBulletinsInterface).checkBulletins()
            }
        }
    }

    private fun fetchConfig() {
        // Notifications are fetched only after config succeeds. A config error is only logged, so
        // no notification request follows.
        viewModel.fetchConfig().subscribeBy(
            onSuccess = { getNotifications() },
            onError = { error -> Timber.e(error) }
        ).addTo(fragmentDisposables)
    }

    private fun getNotifications() {
        // Unlike config errors, notification errors go through the shared error handler.
        viewModel.fetchNotifications().subscribeBy(
            onSuccess = { result ->
                updateNotificationsBadge(result.containsNewIds)
                (activity as? BaseActivity)?.hideNotificationIcon()
            },
            onError = { error -> handleError(error) }
        ).addTo(fragmentDisposables)
    }

    private fun updateNotificationsBadge(containsNewIds: Boolean) {
        (activity as? BaseActivity)?.showNotificationIcon(containsNewIds)
    }

    fun handleErrorLoginResult(error: Throwable, email: String) {
        // The user gets a vibration, then the failure is recorded in both analytics calls before
        // the shared error handling.
        VibratorManager.vibrateDescending(activity)
        Analytics.sendLoginEvent(context, email, false)
        viewModel.sendLoginAnalytics(wasSuccessful = false)
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        // The host must be a BaseActivity; a null or different activity makes the cast throw.
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    companion object {
        const val RESULT_KEY = "ResultKey"

        const val CARD_ID_KEY = "CardKey"

        /**
         * Set only by setPasswordChangedLayout; it is never passed in through newInstance.
         */
        private const val BACK_STACK_POPPED_KEY = "BackStackPoppedKey"

        /**
         * cardId defaults to empty; only setPasswordChangedLayout reads it.
         */
        fun newInstance(
            tag: String,
            cardId: String = ""
        ): ShowResultFragment {
            return ShowResultFragment().apply {
                arguments = Bundle().apply {
                    putString(RESULT_KEY, tag)
                    putString(CARD_ID_KEY, cardId)
                }
            }
        }
    }

}
