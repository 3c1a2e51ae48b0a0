/*
 * Lets a user sign in with email and password, then routes them by the server's answer. A tap on
 * the login button or the keyboard's Done action runs handleLogin, which shows the progress bar,
 * sends analytics and subscribes to viewModel.login. On success it fetches config and then
 * notifications, then either opens a change-password screen or finishes or notifies the host
 * activity. On failure it vibrates, reports the error and shows its message. targetTag, read from
 * the arguments in setupUi, picks which variant of the change-password and reset-password screens
 * is opened.
 */
package net.elraria.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.databinding.FragmentLoginBinding
import net.elraria.extensions.gone
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.extensions.makeLinks
import net.elraria.extensions.visible
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.activation.ActivationActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.CheckNewBulletinsInterface
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics

import timber.log.Timber

class LoginFragment : BaseFragment() {

    companion object {
        private const val FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY"

        /**
         * The stored tag only matters as targetTag. ChooseLoginEcommerceFragment selects the
         * ChooseLogin variants of follow-up screens, while any other value, the default included,
         * selects the plain Ecommerce ones.
         */
        fun newInstance(tag: String = "LoginEcommerceFragment"): LoginFragment {
            val args = Bundle().apply { putString(FRAGMENT_TAG_KEY, tag) }
            return LoginFragment().apply { arguments = args }
        }
    }

    private val viewModel: LoginViewModel by viewModel()
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in setupUi, before any listener or observer that reads it can fire.
     */
    private lateinit var targetTag: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * When the fragment is shown again, this wipes the previous input and error. It also shows the
     * back button that onHidden hid.
     */
    override fun onRestored() {
        clearData()
        hideNotificationsIcon()
        showBackButton()
    }

    private fun hideNotificationsIcon() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    private fun clearData() {
        binding.apply {
            loginEmailNameEt.setText("")
            loginPasswordEt.setText("")
            loginErrorTv.setText("")
            loginErrorTv.gone()
        }
    }

    override fun onHidden() {
        hideBackButton()
        super.onHidden()
    }

    private fun setupUi() {
        // Missing arguments or a missing tag give an empty string, which later counts as the
        // non-ChooseLogin case.
        targetTag = arguments?.getString(FRAGMENT_TAG_KEY) ?: ""

        setScreenTexts()
        setLoginButtonListener()
        setResetPasswordListener()
        setPasswordSubmitListener()
        showBackButton()
        makeRegulationsClickableLink()
        hideNotificationsIcon()
    }

    private fun setPasswordSubmitListener() {
        binding.apply {
            loginPasswordEt.setOnEditorActionListener { textView, actionId, keyEvent ->
                when (actionId) {
                    // Returning true marks Done as consumed. Every other IME action returns false
                    // and gets default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        handleLogin()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun makeRegulationsClickableLink() {
        // Without an attached context no link is added. The link text in loginSubtitle opens
        // WrapperActivity with the regulations key.
        context?.let { context ->
            binding.loginSubtitle.makeLinks(
                    getString(R.string.regulations_link_text) to
                            View.OnClickListener {
                                context.startActivity(WrapperActivity.defaultIntent(context, "regulations"))
                            })
        }
    }

    private fun setScreenTexts() {
        binding.loginTitle.text = context?.getString(R.string.login_title)
        binding.loginSubtitle.text = context?.getString(R.string.login_info)
    }

    private fun setLoginButtonListener() {
        binding.loginButton.setOnClickListener {
            handleLogin()
        }
    }

    private fun handleLogin() {
        showProgressBar()
        hideSoftKeyboard()
        // The attempt event is sent with the typed email before the request, whatever its outcome.
        Analytics.sendAllLoginEvent(context, binding.loginEmailNameEt.text.toString())
        // Each outcome handler hides the progress bar shown above. addTo puts the subscription
        // into fragmentDisposables, so it is disposed together with the fragment's other
        // subscriptions.
        viewModel.login(
            binding.loginEmailNameEt.text.toString(),
            binding.loginPasswordEt.text.toString()
        )
            .subscribeBy(
                onError = {
                    handleErrorLoginResult(it)
                },
                onSuccess = {
                    handleSuccessLoginResult(it)
                }
            ).addTo(fragmentDisposables)
    }

    private fun handleSuccessLoginResult(loginDataResponse: LoginDataResponse) {
        hideProgressBar()
        // Notifications are cleared and config is fetched on every success, before the
        // change-password branch is chosen.
        viewModel.clearNotifications()
        fetchConfig()
        // A true changePassword flag ends the flow here. No success analytics are sent, the
        // activity is not told, and the user goes to a change-password screen instead.
        if (loginDataResponse.data.changePassword) {
            setProperChangePasswordFragment()

        } else {
            Analytics.sendLoginEvent(context, loginDataResponse.data.cardNr, true)
            viewModel.apply {
                sendLoginAnalytics(true)
                sendFirebaseAnalysisDataToServer()
                setTemporaryPasswordInactive()
            }
            // ActivationActivity gets result code 7 and finishes. Another host implementing
            // HandleLoginResultInterface is told of the login and asked to check bulletins. Any
            // other activity gets nothing.
            activity?.let {
                if (it is ActivationActivity) {
                    it.setResult(7)
                    it.finish()
                } else if (it is HandleLoginResultInterface) {
                    it.hideSoftKeyboard()
                    it.handleLoginResult()
                    (activity as CheckNewBulletinsInterface).checkBulletins()
                }
            }
        }
    }

    private fun fetchConfig() {
        // Notifications are fetched only after config succeeds. A config error is only logged.
        viewModel.fetchConfig().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                getNotifications()
            }
        ).addTo(fragmentDisposables)
    }

    private fun handleErrorLoginResult(error: Throwable) {
        // Vibrates, sends failed-login analytics with the typed email and passes the error to
        // ErrorHandler. It then shows the throwable's message under the form, or an empty text
        // when there is none.
        VibratorManager.vibrateDescending(activity)
        Analytics.sendLoginEvent(context, binding.loginEmailNameEt.text.toString(), false)
        viewModel.sendLoginAnalytics(false)
        (ErrorHandler()).handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false, fragmentDisposables
        )
        binding.apply {
            loginErrorTv.text = error.message ?: ""
            loginErrorTv.visible()
        }
        hideProgressBar()
    }

    private fun getNotifications() {
        // On success this sets the badge state from containsNewIds and then hides the icon,
        // matching the hidden icon this screen sets on setup and restore.
        viewModel.fetchNotifications()
            .subscribeBy(
                onError = {
                    handleError(it)
                },
                onSuccess = {
                    updateNotificationsBadge(it.containsNewIds)
                    (activity as? BaseActivity)?.hideNotificationIcon()
                }
            ).addTo(fragmentDisposables)
    }

    private fun updateNotificationsBadge(containsNewIds: Boolean) {
        (activity as? BaseActivity)?.showNotificationIcon(containsNewIds)
    }

    private fun handleError(error: Throwable) {
        (ErrorHandler()).handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false, fragmentDisposables
        )
    }

    private fun setProperChangePasswordFragment() {
        val observableCardNr = viewModel.getObservableCardNr()
        // observes the card number once, then removes itself
        observableCardNr.observe(this@LoginFragment, object : Observer<String?> {
            // Only the first emission counts. If it is null, the observer is still removed and
            // nothing opens. For example, a card number with targetTag
            // ChooseLoginEcommerceFragment opens ChangePasswordChooseLoginEcommerceFragment with
            // the typed email and password.
            override fun onChanged(value: String?) {
                value?.let { cardNumber ->
                    val tag = if (targetTag == "ChooseLoginEcommerceFragment")
                        "ChangePasswordChooseLoginEcommerceFragment"
                    else
                        "ChangePasswordEcommerceFragment"
                    fragmentSetter.setFragmentWithCardIdAndEmail(
                        tag, cardNumber,
                        binding.loginEmailNameEt.text.toString(),
                        binding.loginPasswordEt.text.toString()
                    )
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    private fun setResetPasswordListener() {
        // Runs at setup, so forgotPasswordEt gets a click listener only if the first card number
        // emitted is non-null. A null first value removes the observer and leaves it without one.
        val observableCardNr = viewModel.getObservableCardNr()
        // observes the card number once, then removes itself
        observableCardNr.observe(this@LoginFragment, object : Observer<String?> {
            override fun onChanged(value: String?) {
                value?.let { cardNumber ->
                    binding.forgotPasswordEt.setOnClickListener {
                        // The tag is chosen at click time from targetTag. Any value other than
                        // ChooseLoginEcommerceFragment, an empty one included, gives
                        // PasswordResetEcommerceFragment.
                        val tag = if (targetTag == "ChooseLoginEcommerceFragment")
                            "PasswordResetChooseLoginEcommerceFragment"
                        else
                            "PasswordResetEcommerceFragment"
                        fragmentSetter.setFragmentWithData(
                            tag,
                            cardNumber
                        )
                    }
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    private fun showProgressBar() {
        binding.progressBar.visible()
    }

    private fun hideProgressBar() {
        binding.progressBar.gone()
    }

}
