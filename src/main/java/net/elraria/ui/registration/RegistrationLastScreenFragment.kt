/*
 * Final registration screen: it shows the customer's name, surname and email in copied fields and
 * checks the password length as the user types. It then logs in with the copied email and the
 * typed password through the view model. On success it sets the activity result, finishes the
 * activity, sends registration and login analytics, and fetches config. On failure it sends a
 * failed-login event and re-enables the button. Every subscription is added to
 * fragmentDisposables, and subclasses decide when to call copyData and logIn.
 */
package net.elraria.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale

import kotlin.collections.arrayListOf

import net.elraria.R
import net.elraria.databinding.FragmentRegistrationLastScreenBinding
import net.elraria.extensions.enable
import net.elraria.managers.AnalyticsManager
import net.elraria.managers.RegistrationDataManager
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.utils.fcm.Analytics
import net.elraria.views.fieldForm.FormValidationUtils

import timber.log.Timber

/**
 * Abstract. Subclasses supply the RegistrationViewModel and call the protected helpers copyData,
 * logIn and handleError.
 */
abstract class RegistrationLastScreenFragment : RegistrationBaseFragment<FragmentRegistrationLastScreenBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegistrationLastScreenBinding =
        FragmentRegistrationLastScreenBinding.inflate(inflater, container, false)

    /**
     * Marked final so a subclass cannot drop the setTitle call, which runs after the base setup.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle()
    }

    override fun setupUi() {
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs the 8-character minimum check after every change, so typing a seventh character
            // still fails and the eighth passes. The helper's return value is ignored here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                FormValidationUtils.isEditTextLengthCorrect(
                    binding.passwordEt, binding.passwordInputLayout, context, minLength = 8
                )
            }
        })
    }

    /**
     * Chooses the title by device language code. For any other language, for example "en",
     * `return` leaves setTitle before setText, so the title keeps its layout text.
     */
    private fun setTitle() {
        binding.title.setText(
            when (Locale.getDefault().language) {
                "de" -> R.string.registration_germany_last_title_1
                "ru" -> R.string.registration_russia_title
                "ro" -> R.string.registration_romania_title
                "pl" -> R.string.registration_poland_title
                else -> return
            }
        )
    }

    /**
     * logIn later reads the email back from copiedEmailEt, so this must run first or the login
     * uses whatever the field holds.
     */
    protected fun copyData(customerData: RegistrationDataManager.CustomerData) {
        binding.copiedNameEt.setText(customerData.name)
        binding.copiedSurnameEt.setText(customerData.surname)
        binding.copiedEmailEt.setText(customerData.email)
    }

    protected fun logIn(viewModel: RegistrationViewModel) {
        // Sent before the request, so this email event fires whether or not the login succeeds.
        Analytics.sendAllLoginEvent(context, binding.copiedEmailEt.text.toString())

        viewModel.login(binding.copiedEmailEt.text.toString(), binding.passwordEt.text.toString())
            .subscribeBy(onSuccess = {
                onLoginSuccess()
                sendRegistrationAnalytics(viewModel)
                sendLoginAnalytics(viewModel, "SUCCESS")

                Analytics.sendAllRegistrationEvent(context, it.data.cardNr)
                Analytics.sendRegistrationEvent(context, it.data.cardNr, isB2bSelected())
                Analytics.sendLoginEvent(context, it.data.cardNr, isSuccess = true)
                fetchConfig(viewModel)
            }, onError = {
                Analytics.sendLoginEvent(context, binding.copiedEmailEt.text.toString(), isSuccess = false)
                sendLoginAnalytics(viewModel, "FAILURE")
                handleError(it.message)
            })
            .addTo(fragmentDisposables)
    }

    /**
     * The config result is not used here, and errors are only logged.
     */
    private fun fetchConfig(viewModel: RegistrationViewModel) {
        viewModel.fetchConfig()
            .subscribeBy(onError = {
                Timber.e(it)
            }).addTo(fragmentDisposables)
    }

    /**
     * The TYPE parameter is "B2B" or "B2C", depending on isB2bSelected.
     */
    private fun sendRegistrationAnalytics(viewModel: RegistrationViewModel) {
        viewModel.sendAnalytics(
            AnalyticsManager.buildAnalyticsBody("REGISTRATION", arrayListOf(AnalyticsParamData("TYPE", if (isB2bSelected()) "B2B" else "B2C")))
        ).subscribeBy(onError = {
            handleError(it.message)
        }).addTo(fragmentDisposables)
    }

    /**
     * The status is "SUCCESS" or "FAILURE", passed by the matching logIn branch.
     */
    private fun sendLoginAnalytics(viewModel: RegistrationViewModel, status: String) {
        viewModel.sendAnalytics(
            AnalyticsManager.buildAnalyticsBody("LOGIN", arrayListOf(AnalyticsParamData("STATUS", status)))
        ).subscribeBy(onError = {
            handleError(it.message)
        }).addTo(fragmentDisposables)
    }

    private fun onLoginSuccess() {
        binding.nextButton.enable()
        // If the fragment has no activity, no result is set and nothing finishes. Only the button
        // is re-enabled.
        activity?.let {
            with(it) {
                // Result code 9 for SAP halls, 8 otherwise
                setResult(if (dataManager.isHallSap) 9 else 8)
                finish()
            }
        }
    }

    /**
     * Shows nothing to the user. It is shared by the login and analytics error paths, so an
     * analytics failure after a successful login also lands here.
     */
    protected fun handleError(message: String?) {
        binding.nextButton.enable()
        Timber.e("Problem with the server: $message")
    }
}
