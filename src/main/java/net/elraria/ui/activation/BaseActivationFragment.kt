/*
 * Runs the shared activation flow for activation fragments: it validates the field forms plus any
 * checks subclasses add, and on success calls the subclass's activateAccountAndLogin. That leads
 * to activateAccountAndLogin(email, password), which runs in order: activate the account, send
 * activation analytics, log in, send login analytics, and then finish the activity. Each step
 * starts only in the previous step's onSuccess, and every subscription is added to
 * fragmentDisposables. Every error callback goes through handleError, which re-enables the
 * activate button, shows a toast and passes the error to ErrorHandler. When fields are invalid the
 * button is re-enabled, focus is cleared and the scroll view moves to the highest visible error.
 */
package net.elraria.ui.activation

import android.widget.ScrollView
import com.google.android.material.button.MaterialButton
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.extensions.addTo
import net.elraria.extensions.combineLatest
import net.elraria.extensions.enable
import net.elraria.extensions.showToast
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.fieldform.BaseFieldForm
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import timber.log.Timber

abstract class BaseActivationFragment : BaseFragment() {

    protected abstract val viewModel: BaseActivationFragmentViewModel
    abstract val activateButton: MaterialButton
    protected abstract val fieldList: List<BaseFieldForm>
    protected abstract val rootScrollView: ScrollView

    /**
     * No-op defaults for screens without a global error view; BaseActivationFirstFragment
     * overrides both.
     */
    protected open fun clearGlobalErrorTextView() {}
    protected open fun setGlobalError(text: String) { }

    abstract fun activateAccount(): Single<RegistrationResponse>

    abstract fun activateAccountAndLogin()

    /**
     * Null when there is no activity or it does not implement IActivationDataManager.
     */
    protected val dataManager get() = (activity as? IActivationDataManager)?.getDataManager()

    /**
     * On failure, the failure analytics and the error handling both run. The activity is finished
     * only after the success analytics call itself succeeds.
     */
    protected fun login(email: String, password: String) {
        viewModel.login(email, password)
            .subscribeBy(
                onError = {
                    Analytics.sendLoginEvent(context, email, false)
                    sendLoginAnalytics("FAILURE")
                    handleError(it)
                },
                onSuccess = {
                    Analytics.sendLoginEvent(context, it.data.cardNr, false)
                    sendLoginAnalytics("SUCCESS")
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun sendLoginAnalytics(status: String) {
        viewModel.sendAnalytics(
            AnalyticsManager.buildAnalyticsBody(
                "LOGIN",
                arrayListOf(
                    AnalyticsParamData("STATUS", status)
                )
            )
        ).subscribeBy(
            onError = {
                handleError(it)
            },
            onSuccess = {
                if (status == "SUCCESS") onLoginSuccess()
            }
        ).addTo(fragmentDisposables)
    }

    private fun onLoginSuccess() {
        // The button is re-enabled before the activity finishes with result code 6.
        activateButton.enable()
        activity?.apply {
            setResult(6)
            finish()
        }
    }

    protected open fun clearCheckBoxes() { }

    protected fun validateFields() {
        // The combined result is true only when every Single emits true; an error from any check
        // is treated the same as an invalid field.
        getValidationSingles().combineLatest { it.all { isValid -> isValid } }
            .subscribeBy(
                onError = {
                    onFieldsInvalid()
                    VibratorManager.vibrateDescending(activity)
                },
                onSuccess = {
                    if (it) {
                        // A valid form goes straight on to activateAccountAndLogin, which
                        // subclasses implement.
                        onFieldsValid()
                        VibratorManager.vibrateAscending(activity)
                    } else {
                        onFieldsInvalid()
                        VibratorManager.vibrateDescending(activity)
                    }
                }
            )
            .addTo(fragmentDisposables)
    }

    protected open fun getValidationSingles() : MutableList<Single<Boolean>> {
        // Subclasses extend this list by calling super and appending their own checks.
        return mutableListOf<Single<Boolean>>()
            .apply {
                addAll(validateFieldForms())
            }
    }

    private fun validateFieldForms(): List<Single<Boolean>> {
        return fieldList.map { it.validate() }
    }

    protected open fun onFieldsValid() {
        activateAccountAndLogin()
    }

    protected open fun onFieldsInvalid() {
        activateButton.enable()
        clearFocus()
        scrollToTopError()
    }

    protected open fun setFieldsListeners(rootView : ScrollView) {
        // Each field validates itself when it loses or gains focus and when its text changes, so
        // errors appear before the button is pressed.
        fieldList.forEach { formField ->
            formField.apply {
                addValidationOnFocusChanged(rootView)
                addValidationOnTextChanged()
            }
        }
    }

    override fun onHidden() {
        super.onHidden()
        hideSoftKeyboard()
    }

    protected fun checkClearFieldsFlag(): Boolean  =
        (activity as IActivationDataManager).checkClearFieldsFlag()

    protected open fun clearFocus() {
        rootScrollView.clearFocus()
    }

    /**
     * Public so that subclass observers, such as the one-shot card-number observer, can start the
     * chain once the card number is known.
     */
    fun activateAccountAndLogin(email: String, password: String) {
        activateAccount()
            .subscribeBy(
                onError = { handleError(it) },
                onSuccess = {
                    Analytics.sendActivationEvent(activity, it.data.cardNr)
                    sendActivationAnalytics(email, password)
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun sendActivationAnalytics(email: String, password: String) {
        viewModel.sendAnalytics(
            AnalyticsManager.buildAnalyticsBody(
                "REGISTRATION",
                arrayListOf(
                    AnalyticsParamData("TYPE", "ACTIVATION")
                )
            )
        ).subscribeBy(
            onError = {
                handleError(it)
            },
            onSuccess = {
                Analytics.sendAllLoginEvent(context, email)
                login(email, password)
            }
        ).addTo(fragmentDisposables)
    }

    fun handleError(error: Throwable) {
        showMessageAndEnableActivationButton(error.message)
        handleServerError(error)
    }

    private fun showMessageAndEnableActivationButton(message: String?) {
        activateButton.enable()
        Timber.e("Problem with server: $message")
        context?.showToast(message)
    }

    fun handleServerError(error: Throwable) {
        // A new handler is made for each error. It receives the API-version Single, and the
        // activity is cast to BaseActivity, which throws if it is not one.
        val errorHandler = ErrorHandler()

        errorHandler.handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    protected open fun getTopOfTopError(): Int? {
        // The smallest offset is the error nearest the top; for errors at 120 and 480 it returns
        // 120. The result is null when no field shows an error, and then scrollToTopError does
        // nothing.
        return fieldList
            .filter { it.isErrorVisible() }
            .map { it.getTopToView(rootScrollView) }
            .minOrNull()
    }

    protected open fun scrollToTopError() {
        getTopOfTopError()?.apply {
            scrollToTopOfErrorPosition(rootScrollView, this)
        }
    }
}
