/*
 * Finishes registration from the last screen: once the password passes its length check, it builds
 * a registration body and sends it through the view model. On success it logs the user in, and on
 * failure it reports the error. `fragmentChanged` and `createRegistrationBodyPoland` both branch
 * on `isB2bSelected()`, so the business or the customer path is used consistently for the copied
 * data and the request body.
 */
package net.elraria.ui.registration.poland

import io.reactivex.rxkotlin.subscribeBy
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

class RegistrationPolandLastFragment : RegistrationLastScreenFragment() {

    private val viewModel: RegistrationPolandViewModel by viewModel()

    companion object {
        fun newInstance() = RegistrationPolandLastFragment()
    }

    override fun childViewModel(): RegistrationViewModel = viewModel
    /**
     * The result only says whether the request was started. The registration itself finishes
     * later, in the Rx callbacks.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        with(binding) {
            // only the password length is validated on this screen
            val isPasswordCorrect = FormValidationUtils.isEditTextLengthCorrect(passwordEt, passwordInputLayout, context, 8)
            // Disabled before the check so that a second tap cannot send a duplicate request while
            // one is pending. It is re-enabled here only when validation fails.
            nextButton.disable()
            if (isPasswordCorrect) {
                val registrationRequestBody = createRegistrationBodyPoland()
                viewModel.registerUser(registrationRequestBody)
                    .subscribeBy(
                        onError = {
                            handleError(it.message)
                            context?.showToast(it.message)
                        },
                        onSuccess = {
                            logIn(viewModel)
                        }
                    )
                    .addTo(fragmentDisposables)
            } else {
                nextButton.enable()
            }
            // Returns true as soon as the request is subscribed, before the server answers, so
            // callers must not treat true as a completed registration.
            return isPasswordCorrect
        }
    }

    override fun fragmentChanged() {
        // The data manager is read once into a local, so both branches copy from the same
        // instance.
        val dataManager = dataManager
        when {
            isB2bSelected() -> copyData(dataManager.b2bPersonData)
            else -> copyData(dataManager.b2cCustomerData)
        }
    }

    private fun createRegistrationBodyPoland(): UserRegistrationBody {
        val manager = UserRegistrationBodyManager(dataManager)
        // The same password text feeds either setup method. Only the choice between `setupForB2b`
        // and `setupForB2c` differs.
        return if (isB2bSelected()) manager.setupForB2b(binding.passwordEt.text()) else manager.setupForB2c(binding.passwordEt.text())
    }
}
