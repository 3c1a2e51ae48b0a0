/*
 * Final German registration step, which submits the password and creates the account. The shared
 * last-screen base class drives it through the overridden hooks. It reads the Koin view model, the
 * validation result and the B2b or B2c choice. On submit, the password is validated and a
 * registration body is built from the stored data. The body is sent through the view model, which
 * then logs the user in or reports the error.
 */
package net.elraria.ui.registration.germany

import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.showToast
import net.elraria.extensions.text
import net.elraria.managers.UserRegistrationBodyManager
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.ui.registration.RegistrationLastScreenFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationGermanyLastFragment : RegistrationLastScreenFragment() {

    companion object {
        fun newInstance(): RegistrationGermanyLastFragment {
            return RegistrationGermanyLastFragment()
        }
    }

    private val viewModel: RegistrationGermanyViewModel by viewModel()

    /**
     * Gives the base class the injected German view model so shared logic runs against it.
     */
    override fun childViewModel(): RegistrationViewModel {
        return viewModel
    }

    override fun setupUi() {
        super.setupUi()
        binding.nextButton.text = resources.getString(R.string.apply_and_create_account)
    }

    override fun areFieldsCorrectFilled(): Boolean {
        val passEditText = binding.passwordEt
        val passInputLayout = binding.passwordInputLayout

        // The field and its layout, the context and the value 8 go to the shared length check,
        // which also drives the layout's error display.
        val isPasswordCorrect = FormValidationUtils.isEditTextLengthCorrect(passEditText, passInputLayout, context, 8)
        // Disabled before the request so repeated taps cannot send a second registration; only the
        // failed-validation branch re-enables it here.
        binding.nextButton.disable()

        if (isPasswordCorrect) {
            val requestBody = createRegistrationBodyGermany()

            // Asynchronous: the method returns true as soon as the request starts, before success
            // or failure is known.
            viewModel.registerUser(requestBody)
                .subscribeBy(
                    onSuccess = {
                        logIn(viewModel)
                    },
                    onError = {
                        handleError(it.message)
                        context?.showToast(it.message)
                    }
                )
                .addTo(fragmentDisposables)
        } else {
            binding.nextButton.enable()
        }

        return isPasswordCorrect
    }

    /**
     * The password field's text is the only value passed in. The manager built from dataManager
     * supplies the rest, shaped for business or consumer accounts by isB2bSelected.
     */
    private fun createRegistrationBodyGermany(): UserRegistrationBody {
        val userRegistrationBodyManager = UserRegistrationBodyManager(dataManager)
        val passEditText = binding.passwordEt
        return if (isB2bSelected()) {
            userRegistrationBodyManager.setupForB2b(passEditText.text())
        } else {
            userRegistrationBodyManager.setupForB2c(passEditText.text())
        }
    }

    override fun fragmentChanged() {
        // Copies the business person data whichever account type is selected.
        copyData(dataManager.b2bPersonData)
    }
}
