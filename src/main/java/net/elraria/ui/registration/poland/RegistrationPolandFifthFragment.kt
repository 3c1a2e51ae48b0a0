/*
 * Collects and validates details for extra people on the fifth step of the Polish registration.
 * setupUi builds the rows and attaches email listeners. areFieldsCorrectFilled then checks each
 * row and always writes all rows into the shared registration data before it returns its verdict.
 */
package net.elraria.ui.registration.poland

import android.view.LayoutInflater
import android.view.ViewGroup
import net.elraria.databinding.ExtraPersonBinding
import net.elraria.databinding.FragmentRegistrationPolandFifthBinding
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FieldForm
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationPolandFifthFragment : RegistrationBaseFragment<FragmentRegistrationPolandFifthBinding>() {

    private val viewModel by viewModel<RegistrationPolandViewModel>()

    /**
     * Keys are the row bindings built in setupUi. Until then the map is empty, so validation has
     * nothing to check and returns true.
     */
    private var extraPeople: Map<ExtraPersonBinding, Boolean> = mutableMapOf()

    override fun childViewModel(): RegistrationViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegistrationPolandFifthBinding {
        return FragmentRegistrationPolandFifthBinding.inflate(inflater, container, false)
    }

    override fun setupUi() {
        // This builds NUMBER_OF_EXTRA_PEOPLE rows with the Polish setup: phone hidden, email
        // disclaimer and role spinner shown.
        extraPeople = addExtraPeople(NUMBER_OF_EXTRA_PEOPLE, binding.registrationExtraPeople, isPolandRegistration = true)

        extraPeople.keys.forEach {
            setEmailListeners(it.extraEmailEt, it.extraEmailInputLayout)
        }
    }

    override fun areFieldsCorrectFilled(): Boolean {
        var areFieldsProper = true

        // Each row gets the same rules: name of 2 to 12 characters, surname of 2 to 20, an email
        // that is also checked by the server, and an optional phone number.
        extraPeople.keys.forEach { person ->
            val fieldsList = listOf(
                    FieldForm(editText = person.extraNameEt, inputLayout = person.extraNameInputLayout, minLength = 2, maxLength = 12),
                    FieldForm(editText = person.extraSurnameEt, inputLayout = person.extraSurnameInputLayout, minLength = 2, maxLength = 20),
                    FieldForm(editText = person.extraEmailEt, inputLayout = person.extraEmailInputLayout, isEmail = true, isServerValidation = true),
                    FieldForm(editText = person.extraPhoneEt, inputLayout = person.extraPhoneInputLayout, minLength = 0, isMandatory = false, isPhoneNr = true))

            // Every row is verified even after one fails, and the flag never goes back to true.
            // For example, if row one fails and row two passes, the result is false.
            if (!verifyExtraPeople(extraPeople, areFieldsProper, fieldsList)) areFieldsProper = false
        }
        // This runs before the result is returned, so rows that failed validation are stored as
        // well.
        updateDataManager()
        return areFieldsProper
    }

    private fun updateDataManager() {
        addExtraPeopleToDataManager(extraPeople)
    }

    companion object {
        fun newInstance() = RegistrationPolandFifthFragment()

        const val NUMBER_OF_EXTRA_PEOPLE = 2
    }
}
