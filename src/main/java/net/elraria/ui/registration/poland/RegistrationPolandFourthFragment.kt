/*
 * Collects and checks one business contact person's details on a Polish registration step: name,
 * surname, email, two phones, address, role, sex and consent checkboxes. setupUi fills the role
 * and sex spinners and attaches watchers, input limits and focus listeners to the fields.
 * areFieldsCorrectFilled runs checkFields, then the role check, then the sex check. checkFields
 * covers the per-field rules, the phone and address rules that depend on consents, and the
 * checkboxes. Each check marks its own errors and scrolls the root view toward a failure.
 * Afterwards the entered values and consents are copied into dataManager.b2bPersonData, whether or
 * not the checks passed.
 */
package net.elraria.ui.registration.poland

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentRegistrationPolandFourthBinding
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.getPerson0Role
import net.elraria.extensions.asProvider
import net.elraria.extensions.getSexCharacterCode
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setPerson0Roles
import net.elraria.extensions.setPostalCodeForPolandWatcher
import net.elraria.extensions.setPostcodeRestriction
import net.elraria.extensions.setSexOptions
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * binding, dataManager, regulationsBinding and helpers such as scrollToTopOfErrorPosition and
 * isSpinnerSelected are used here without being declared in this class.
 */
class RegistrationPolandFourthFragment : RegistrationPolandRegulationsFragment<FragmentRegistrationPolandFourthBinding>() {

    /**
     * The view model is resolved lazily by Koin and handed to the base class through
     * childViewModel.
     */
    private val viewModel: RegistrationPolandViewModel by viewModel()

    /**
     * Built on each access, because the binding views exist only once the view is created and
     * are replaced when it is recreated. Each entry's limits
     * must match the separate address and phone checks below.
     */
    private val b2bPerson0FieldList: List<FieldForm>
        get() = run {
        // Order matters: checkFields walks this list top to bottom and scrolls only to the first
        // entry that fails. The phone and address entries are optional here. The phone number and
        // the address are validated again under stricter conditions in validatePhoneFieldsIfNeeded
        // and validateAddressFieldsIfNeeded.
        mutableListOf(
            FieldForm(
                binding.b2bPerson0NameEt,
                binding.b2bPerson0NameInputLayout,
                minLength = 2,
                maxLength = 12
            ),
            FieldForm(
                binding.b2bPerson0SurnameEt,
                binding.b2bPerson0SurnameInputLayout,
                minLength = 2,
                maxLength = 20
            ),
            FieldForm(
                binding.b2bPerson0EmailEt,
                binding.b2bPerson0EmailInputLayout,
                isEmail = true,
                isServerValidation = true
            ),
            FieldForm(
                binding.b2bPerson0PhoneEt,
                binding.b2bPerson0PhoneInputLayout,
                minLength = 9,
                isMandatory = false,
                isPhoneNr = true
            ),
            FieldForm(
                binding.b2bPerson0AdditionalPhoneEt,
                binding.b2bPerson0AdditionalPhoneInputLayout,
                minLength = 9,
                isMandatory = false,
                isPhoneNr = true
            ),
            FieldForm(
                binding.b2bPerson0StreetEt,
                binding.b2bPerson0StreetInputLayout,
                maxLength = 22,
                isMandatory = false
            ),
            FieldForm(
                binding.b2bPerson0PostcodeEt,
                binding.b2bPerson0PostcodeInputLayout,
                minLength = 6,
                isMandatory = false,
                isPostCode = true,
                postCodeValidation = "00-000"
            ),
            FieldForm(
                binding.b2bPerson0CityEt,
                binding.b2bPerson0CityInputLayout,
                maxLength = 21,
                isMandatory = false
            )
        )
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to start.
         */
        fun newInstance() = RegistrationPolandFourthFragment()
    }

    /**
     * Exposes the Koin-provided Polish view model to the base class under the general
     * RegistrationViewModel type.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRegistrationPolandFourthBinding {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentRegistrationPolandFourthBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The regulations area is bound before super.onViewCreated runs, so anything the base
        // class does with the regulations views during that call finds them bound.
        bindRegulationsView(binding.polandRegulationsArea)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupUi() {
        // The role spinner is filled before the listeners and checkbox wiring are attached.
        addRolesToSpinner()
        setB2bPerson0Listeners()
        addLinksToRegulationsCheckboxes()
        addRegulationsCheckboxesListeners()
    }

    private fun setB2bPerson0Listeners() {
        // Each read of b2bPerson0FieldList builds new FieldForm objects around the same views, so
        // this call and the email filter below get separate lists over the same views.
        setFieldsListeners(
            fieldList = b2bPerson0FieldList,
            rootView = binding.polandRegistrationFourthRoot
        )
        // Only the email entry has isEmail set, so exactly one form gets the email listeners.
        b2bPerson0FieldList.filter { it.isEmail }.forEach { setEmailFocusListener(it) }
        with(binding.b2bPerson0PostcodeEt) {
            // The postcode gets a Poland-specific watcher plus an input restriction, so typed text
            // can fit the "00-000" pattern that validation later checks.
            setPostalCodeForPolandWatcher()
            setPostcodeRestriction()
        }
        with(binding.b2bPerson0PhoneEt) {
            // Both phone fields get the same country-code watcher and digits-only restriction; the
            // prefix is later stripped by textWithoutPhonePrefix when the values are stored.
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        with(binding.b2bPerson0AdditionalPhoneEt) {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        // The "required" label view is passed in so the sex spinner's setup can control it.
        binding.b2bPerson0SexSpinner.setSexOptions(binding.b2bPerson0SexSpinnerRequiredTv.root)
    }

    private fun setEmailFocusListener(emailForm: FieldForm) {
        setEmailListeners(emailForm.editText, emailForm.inputLayout)
    }

    private fun addRolesToSpinner() {
        binding.b2bPerson0RoleSpinner.spinner.setPerson0Roles()
    }

    private fun isSexSpinnerCorrect(): Boolean {
        // An item id of 0 is treated as no choice made. Each call shows or hides the required
        // label with an animation, so calling it also refreshes the visible error state.
        return if (binding.b2bPerson0SexSpinner.selectedItemId == 0L) {
            binding.b2bPerson0SexSpinnerRequiredTv.root.visibleAnimated()
            false
        } else {
            binding.b2bPerson0SexSpinnerRequiredTv.root.goneAnimated()
            true
        }
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // All three checks are stored in values before they are combined, so each one runs and
        // shows its own errors.
        val areFieldsCorrect = checkFields(b2bPerson0FieldList)
        val isRoleSpinnerChecked = checkRoleSpinner(areFieldsCorrect)
        val isSexSpinnerCorrect = isSexSpinnerCorrect()
        updateDataManager()
        // The field result is folded into isRoleSpinnerChecked, because checkRoleSpinner starts
        // from it. The return value is therefore fields && role && sex.
        return isRoleSpinnerChecked && isSexSpinnerCorrect
    }

    private fun updateDataManager() {
        // Phone numbers are stored without their country prefix; the other fields keep their text
        // as typed.
        dataManager.b2bPersonData.apply {
            role = binding.b2bPerson0RoleSpinner.spinner.getPerson0Role()
            gender = binding.b2bPerson0SexSpinner.getSexCharacterCode()
            name = binding.b2bPerson0NameEt.text()
            surname = binding.b2bPerson0SurnameEt.text()
            email = binding.b2bPerson0EmailEt.text()
            phone = binding.b2bPerson0PhoneEt.textWithoutPhonePrefix()
            additionalPhoneNr = binding.b2bPerson0AdditionalPhoneEt.textWithoutPhonePrefix()
            street = binding.b2bPerson0StreetEt.text()
            postcode = binding.b2bPerson0PostcodeEt.text()
            city = binding.b2bPerson0CityEt.text()
            consents.apply {
                acceptTerms = regulationsBinding.polandCheckbox1.isChecked
                postNewsletter = regulationsBinding.polandCheckbox3.isChecked
                mailNewsletter = regulationsBinding.polandCheckbox4.isChecked
                smsNewsletter = regulationsBinding.polandCheckbox5.isChecked
                phoneNewsletter = regulationsBinding.polandCheckbox6.isChecked
            }
        }
    }

    private fun checkRoleSpinner(areFieldsCorrect: Boolean): Boolean {
        var isSpinnerSelected = areFieldsCorrect
        // isSpinnerSelected is called before the && test, so it always runs. The scroll happens
        // only when the fields were fine and the spinner fails. Example: fields true and spinner
        // unselected give false and a scroll to the spinner. Fields false gives false whatever the
        // spinner holds, and the view keeps the earlier field-error scroll.
        if (!isSpinnerSelected(isSpinnerSelected, binding.b2bPerson0RoleSpinner.asProvider) && isSpinnerSelected) {
            isSpinnerSelected = false
            // Focus is cleared so the scroll to the spinner is not pulled back to a focused text
            // field.
            activity?.currentFocus?.clearFocus()
            scrollToTopOfErrorPosition(
                binding.polandRegistrationFourthRoot,
                binding.b2bPerson0RoleSpinner.root
            )
        }
        return isSpinnerSelected
    }

    private fun checkFields(fieldList: List<FieldForm>): Boolean {
        var areFieldsCorrect = true
        fieldList.forEach { fieldForm ->
            with(fieldForm) {
                // The validator is called before areFieldsCorrect is tested, so every field is
                // validated and marked. Example: if name and email both fail, both show errors,
                // but only the name triggers a scroll, because areFieldsCorrect is already false
                // when the email is reached.
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        editText = editText,
                        inputLayout = inputLayout,
                        context = context,
                        minLength = minLength,
                        maxLength = maxLength,
                        isPhoneNumber = isPhoneNr,
                        isMandatory = isMandatory,
                        isEmail = isServerValidation,
                        isPostCode = isPostCode,
                        postCodeValidation = postCodeValidation
                    ) && areFieldsCorrect
                ) {
                    areFieldsCorrect = false
                    scrollToTopOfErrorPosition(
                        binding.polandRegistrationFourthRoot,
                        inputLayout
                    )
                }
            }
        }
        // These run after the list loop and without short-circuiting, so each one marks and
        // scrolls on its own failure, regardless of earlier results.
        val isPhoneFieldsFilledCorrect = validatePhoneFieldsIfNeeded()
        val isAddressFieldsFilledCorrect = validateAddressFieldsIfNeeded()
        val areCheckboxesCorrect = areCheckboxesCorrect()
        return areFieldsCorrect &&
            isPhoneFieldsFilledCorrect &&
            isAddressFieldsFilledCorrect &&
            areCheckboxesCorrect
    }

    private fun validatePhoneFieldsIfNeeded(): Boolean {
        val isPhoneCheckboxSelected = isPhoneRelatedCheckboxSelected()
        val isPhoneFieldsCorrectFilled = if (isPhoneCheckboxSelected) {
            // When a phone-related consent is selected, the main phone is checked with a minimum
            // length of 9, rather than the optional list rule. The additional phone is not
            // rechecked here.
            FormValidationUtils.isEditTextLengthCorrect(
                binding.b2bPerson0PhoneEt,
                binding.b2bPerson0PhoneInputLayout,
                context,
                minLength = 9,
                isPhoneNumber = true
            )
        } else true
        // Scrolls to the phone field only when this conditional check fails.
        if (!isPhoneFieldsCorrectFilled) {
            scrollToTopOfErrorPosition(
                binding.polandRegistrationFourthRoot,
                binding.b2bPerson0PhoneInputLayout
            )
        }
        return isPhoneFieldsCorrectFilled
    }

    private fun isAddressRelatedFieldFilled(): Boolean {
        // True as soon as any one of street, postcode or city holds text. A single typed character
        // therefore makes all three address fields subject to validation.
        return binding.b2bPerson0StreetEt.text.isNullOrEmpty().not() ||
            binding.b2bPerson0PostcodeEt.text.isNullOrEmpty().not() ||
            binding.b2bPerson0CityEt.text.isNullOrEmpty().not()
    }

    // Address fields are validated when an address-related consent is checked or any address field is filled.
    private fun validateAddressFieldsIfNeeded(): Boolean {
        // The result starts as true, so when no validation is needed the address counts as
        // correct.
        var isAddressCorrectFilled = true
        val isAddressCheckboxSelected = isAddressRelatedCheckboxSelected()
        val shouldValidateFields = isAddressCheckboxSelected || isAddressRelatedFieldFilled()
        if (shouldValidateFields) {
            // The three address checks are independent ifs, so every failing address field is
            // marked and each failure triggers its own scroll. The street and postcode limits
            // repeat those in the field list.
            if (!FormValidationUtils.isEditTextLengthCorrect(
                    editText = binding.b2bPerson0StreetEt,
                    inputLayout = binding.b2bPerson0StreetInputLayout,
                    context = context,
                    maxLength = 22
                )
            ) {
                isAddressCorrectFilled = false
                scrollToTopOfErrorPosition(
                    binding.polandRegistrationFourthRoot,
                    binding.b2bPerson0StreetInputLayout
                )
            }
            if (!FormValidationUtils.isEditTextLengthCorrect(
                    editText = binding.b2bPerson0PostcodeEt,
                    inputLayout = binding.b2bPerson0PostcodeInputLayout,
                    context = context,
                    minLength = 6,
                    isPostCode = true,
                    postCodeValidation = "00-000"
                )
            ) {
                isAddressCorrectFilled = false
                scrollToTopOfErrorPosition(
                    binding.polandRegistrationFourthRoot,
                    binding.b2bPerson0PostcodeInputLayout
                )
            }
            // City is checked with no explicit length limits; only the validator's own defaults
            // apply.
            if (!FormValidationUtils.isEditTextLengthCorrect(
                    editText = binding.b2bPerson0CityEt,
                    inputLayout = binding.b2bPerson0CityInputLayout,
                    context = context
                )
            ) {
                isAddressCorrectFilled = false
                scrollToTopOfErrorPosition(
                    binding.polandRegistrationFourthRoot,
                    binding.b2bPerson0CityInputLayout
                )
            }
        }
        return isAddressCorrectFilled
    }

    /**
     * These consent-change hooks from the base class have no extra behaviour on this step.
     */
    override fun onEmailCheckboxChecked() {
    }

    override fun onEmailCheckboxUnchecked() {
    }

    override fun onPhoneCheckboxChecked() {
    }

    override fun onPhoneCheckboxUnchecked() {
    }

    override fun onSmsCheckboxChecked() {
    }

    override fun onSmsCheckboxUnchecked() {
    }
}
