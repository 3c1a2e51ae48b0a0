/*
 * Runs the final step of Romania registration. It checks the password length, builds a B2B or B2C
 * registration body from the collected data, submits it, and logs in on success. It reuses the
 * shared last-screen layout but hides the first separator and info text. When the base class
 * reports a fragment change, it copies the stored person or customer data, chosen by the B2B
 * selection, into the view.
 */
package net.elraria.ui.registration.romania

import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentRegistrationLastScreenBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.showToast
import net.elraria.extensions.text
import net.elraria.managers.UserRegistrationBodyManager
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.ui.registration.RegistrationLastScreenFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationRomaniaLastFragment : RegistrationLastScreenFragment() {

    companion object {
        fun newInstance(): RegistrationRomaniaLastFragment = RegistrationRomaniaLastFragment()
    }


    private val viewModel by viewModel<RegistrationRomaniaViewModel>()

    override fun childViewModel(): RegistrationViewModel {
        return viewModel
    }

    override fun setupUi() {
        super.setupUi()
        hideText()
    }

    private fun hideText() {
        binding.lastScreenSeparator1.gone()
        binding.lastScreenInfoText1Tv.gone()
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // 8 is the length limit passed to the shared check, which is given the input layout as
        // well as the field.
        val correct = FormValidationUtils.isEditTextLengthCorrect(binding.passwordEt, binding.passwordInputLayout, context, 8)

        // Disabling the button before submitting prevents duplicate registration requests. This
        // method re-enables it only when validation fails.
        binding.nextButton.disable()
        if (correct) {
            val body = createRegistrationBodyRomania()

            // The request completes asynchronously, so the returned value reflects only the local
            // password check, not whether registration succeeded. The subscription is disposed
            // together with fragmentDisposables.
            viewModel.registerUser(body).subscribeBy(
                onError = {
                    handleError(it.message)
                    context?.showToast(it.message)
                },
                onSuccess = {
                    logIn(viewModel)
                }
            ).addTo(fragmentDisposables)
        } else {
            binding.nextButton.enable()
        }
        return correct
    }

    private fun createRegistrationBodyRomania(): UserRegistrationBody {
        val creator = UserRegistrationBodyManager(dataManager)
        val password = binding.passwordEt.text()
        // Uses the same isB2bSelected flag as fragmentChanged, so the body type matches the data
        // that was copied into the view.
        return if (isB2bSelected()) {
            creator.setupForB2b(password)
        } else {
            creator.setupForB2c(password)
        }

    }

    override fun fragmentChanged() {
        if(isB2bSelected()) {
            copyData(dataManager.b2bPersonData)
        } else {
            copyData(dataManager.b2cCustomerData)
        }
    }

}
