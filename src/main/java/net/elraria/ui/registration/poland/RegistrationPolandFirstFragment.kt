/*
 * Runs the first step of Polish registration, where a switch picks either a private-customer (B2C)
 * form or a company (B2B) form, and each form's fields are described by a FieldForm list.
 * areFieldsCorrectFilled validates the visible list, copies its values into dataManager, then
 * applies the phone and email rules that depend on consents. For B2B, the next button first sends
 * the NIP to the view model; on success the company fields are filled from the response, NIP and
 * REGON are locked, and the button switches to advancing the registration. The view model's
 * correctNipState is shared state: the collector in observeCorrectNipState and both switch
 * listeners read it to decide which B2B views show and what the next button does. setupUi wires
 * the listeners and starts the collector, and onResume re-reads the consents every time the
 * fragment is shown again.
 */
package net.elraria.ui.registration.poland

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationPolandFirstBinding
import net.elraria.extensions.addServerValidationWatcher
import net.elraria.extensions.addTo
import net.elraria.extensions.clearError
import net.elraria.extensions.getSexCharacterCode
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setPostalCodeForPolandWatcher
import net.elraria.extensions.setPostcodeRestriction
import net.elraria.extensions.setSexOptions
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.updateTextSafely
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.ui.registration.RegistrationActivity
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationPolandFirstFragment : RegistrationBaseFragment<FragmentRegistrationPolandFirstBinding>() {

    companion object {
        fun newInstance(): RegistrationPolandFirstFragment {
            return RegistrationPolandFirstFragment()
        }
    }

    private val viewModel: RegistrationPolandViewModel by viewModel()

    /**
     * Built lazily on first access because it reads views from binding, which exist only after
     * inflation. List order matters: checkFields scrolls to the first failing entry in this order.
     * The postcode minimum of 6 matches the six-character "00-000" pattern, hyphen included. Both
     * phones are optional here; validatePhoneFieldIfNeeded makes the main phone required when an
     * SMS or phone consent is given.
     */
    private val b2cFieldList: List<FieldForm> by lazy {
        mutableListOf(
            FieldForm(binding.b2cNameEt, binding.b2cNameInputLayout, minLength = 2, maxLength = 12),
            FieldForm(binding.b2cSurnameEt, binding.b2cSurnameInputLayout, minLength = 2, maxLength = 20),
            FieldForm(binding.b2cEmailEt, binding.b2cEmailInputLayout, isEmail = true, isServerValidation = true),
            FieldForm(binding.b2cPhoneEt, binding.b2cPhoneInputLayout, minLength = 9, isMandatory = false, isPhoneNr = true),
            FieldForm(binding.b2cAdditionalPhoneEt, binding.b2cAdditionalPhoneInputLayout, minLength = 9, isMandatory = false, isPhoneNr = true),
            FieldForm(binding.b2cStreetEt, binding.b2cStreetInputLayout, maxLength = 22),
            FieldForm(
                binding.b2cPostcodeEt, binding.b2cPostcodeInputLayout, minLength = 6, isPostCode = true,
                postCodeValidation = "00-000"
            ),
            FieldForm(binding.b2cCityEt, binding.b2cCityInputLayout, maxLength = 21)
        )
    }

    /**
     * The company email starts as optional, and updateB2bEmailMandatory changes its isMandatory
     * flag on every resume. NIP (minimum 10) and REGON (minimum 9) are server-validated; their
     * focus and watcher listeners are added separately in setNipListeners and setRegonListeners.
     */
    private val b2bFieldList: List<FieldForm> by lazy {
        mutableListOf(
            FieldForm(binding.b2bCompanyNameEt, binding.b2bCompanyNameInputLayout, maxLength = 53),
            FieldForm(binding.b2bCompanyStreetEt, binding.b2bCompanyStreetInputLayout, maxLength = 22),
            FieldForm(
                binding.b2bCompanyPostcodeEt, binding.b2bCompanyPostcodeInputLayout, minLength = 6,
                isPostCode = true, postCodeValidation = "00-000"
            ),
            FieldForm(binding.b2bCompanyCityEt, binding.b2bCompanyCityInputLayout, maxLength = 21),
            FieldForm(binding.b2bCompanyNipEt, binding.b2bCompanyNipInputLayout, minLength = 10, isServerValidation = true),
            FieldForm(binding.b2bCompanyRegonEt, binding.b2bCompanyRegonInputLayout, minLength = 9, isServerValidation = true),
            FieldForm(binding.b2bCompanyPhoneEt, binding.b2bCompanyPhoneInputLayout, minLength = 9, isMandatory = false, isPhoneNr = true),
            FieldForm(binding.b2bCompanyAdditionalPhoneEt, binding.b2bCompanyAdditionalPhoneInputLayout, minLength = 9, isMandatory = false, isPhoneNr = true),
            FieldForm(binding.b2bCompanyEmailEt, binding.b2bCompanyEmailInputLayout, isEmail = true, isMandatory = false, isServerValidation = true)
        )
    }

    /**
     * Gives the base class the Poland-specific view model, so shared registration logic talks to
     * the same instance this fragment uses for NIP and REGON calls.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRegistrationPolandFirstBinding.inflate(inflater, container, false)

    /**
     * setRegistrationTypeListener ends with triggerButton(dataManager.isB2B), so that call happens
     * before the field listeners and the NIP state collector are set up.
     */
    override fun setupUi() {
        setRegistrationTypeListener()
        setB2bLegalRepresentativeSwitchListener()
        setB2cListeners()
        setB2bListeners()
        observeCorrectNipState()
    }

    /**
     * Consents are read from dataManager again on each resume, so the email mandatory flag and the
     * phone and email checks always use the current consent values.
     */
    override fun onResume() {
        super.onResume()
        updateB2bEmailMandatory()
        validatePhoneFieldIfNeeded()
        validateEmailFieldIfNeeded()
    }

    /**
     * Company email is mandatory exactly when the mail newsletter consent is set. The safe call
     * skips the update if the field cannot be found in the list.
     */
    private fun updateB2bEmailMandatory() {
        getB2bEmailFieldForm()?.isMandatory = dataManager.b2bCompanyData.consents.mailNewsletter
    }

    /**
     * B2C
     **/

    private fun setSexSpinner() {
        // The required-label view is passed along so the spinner helper can work with the same
        // label that isSexSpinnerCorrect shows and hides.
        binding.b2cSexSpinner.setSexOptions(binding.b2cSexSpinnerRequiredTv.root)
    }

    private fun setB2cListeners() {
        setFieldsListeners(b2cFieldList, binding.polandRegistrationFirstRoot)
        setB2cEmailListeners()
        setSexSpinner()
        // The B2B postcode field gets the same watcher and restriction pair in setB2bListeners.
        binding.b2cPostcodeEt.apply {
            setPostalCodeForPolandWatcher()
            setPostcodeRestriction()
        }
        // Both B2C phone fields get the country-code watcher and the digit restriction; the B2B
        // phone fields get the same pair.
        binding.b2cPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        binding.b2cAdditionalPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    /**
     * B2B
     **/

    private fun setB2bListeners() {
        setFieldsListeners(b2bFieldList, binding.polandRegistrationFirstRoot)
        setB2bEmailListeners()
        setNipListeners()
        setRegonListeners()
        binding.b2bCompanyPostcodeEt.apply {
            setPostalCodeForPolandWatcher()
            setPostcodeRestriction()
        }
        binding.b2bCompanyPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        binding.b2bCompanyAdditionalPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        // Resetting the NIP state to false makes the collector in observeCorrectNipState clear the B2B
        // errors, hide the company details and restore the verify-NIP button action.
        binding.b2bNipAgainButton.setOnClickListener {
            binding.b2bCompanyNipEt.apply {
                setText("")
                requestFocus()
                // Unlocks the field that checkNip disabled after a successful lookup, so a new NIP
                // can be typed.
                isEnabled = true
            }
            viewModel.changeNipStatus(false)
        }
    }

    private fun setB2cEmailListeners() {
        setEmailListeners(binding.b2cEmailEt, binding.b2cEmailInputLayout)
    }

    private fun setB2bEmailListeners() {
        setEmailListeners(binding.b2bCompanyEmailEt, binding.b2bCompanyEmailInputLayout)
    }

    /**
     * When B2B is selected and the company email is optional and empty, any error is cleared and
     * the base handling is skipped. Example: with no mail newsletter consent and an empty email, a
     * server complaint shows nothing. Every other case goes to the base implementation.
     */
    override fun handleIncorrectEmail(message: String?, view: TextInputLayout) {
        getB2bEmailFieldForm()?.apply {
            if (isB2bSelected() && !isMandatory && editText.text().isEmpty()) {
                inputLayout.clearError()
                return
            }
        }
        super.handleIncorrectEmail(message, view)
    }

    /**
     * Finds the entry by comparing the edit text reference, so it only finds a field whose
     * FieldForm was built with that exact view.
     */
    private fun getB2bEmailFieldForm() = b2bFieldList.firstOrNull { it.editText == binding.b2bCompanyEmailEt }

    private fun setNipListeners() {
        binding.b2bCompanyNipEt.apply {
            // The watcher callback only runs the local length check. The NIP is checked on the
            // server only when the next button calls checkNip.
            addServerValidationWatcher(binding.b2bCompanyNipEt, binding.b2bCompanyNipInputLayout, this@RegistrationPolandFirstFragment::callNipFocusListener)
            setDigitRestriction()
        }
        // Losing focus runs the same length check as the watcher, so leaving a short NIP shows the
        // error at once.
        binding.b2bCompanyNipEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                callNipFocusListener(binding.b2bCompanyNipEt, binding.b2bCompanyNipInputLayout)
            }
        }
    }

    private fun setRegonListeners() {
        binding.b2bCompanyRegonEt.apply {
            // Unlike NIP, the REGON callback also asks the server through callRegonFocusListener.
            addServerValidationWatcher(binding.b2bCompanyRegonEt, binding.b2bCompanyRegonInputLayout, this@RegistrationPolandFirstFragment::callRegonFocusListener)
            setDigitRestriction()
        }
        binding.b2bCompanyRegonEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                callRegonFocusListener(binding.b2bCompanyRegonEt, binding.b2bCompanyRegonInputLayout)
            }
        }
    }

    /**
     * The local length check runs first and sets any length error on the layout, but its result is
     * not used: the server request is sent every time. A failed request shows the generic wrong
     * REGON text; a response goes to handleRegonValidation. The subscription is added to
     * fragmentDisposables.
     */
    internal fun callRegonFocusListener(editText: TextInputEditText, inputLayout: TextInputLayout) {
        FormValidationUtils.isEditTextLengthCorrect(editText, inputLayout, context = context)
        viewModel.validateRegon(editText.text.toString()).subscribeBy(
            onError = { handleIncorrectRegon(getString(R.string.registration_poland_wrong_regon)) },
            onSuccess = { regonValidation -> handleRegonValidation(regonValidation) }
        ).addTo(fragmentDisposables)
    }

    /**
     * The left button selects B2B and the right button selects B2C. B2B keeps the verify-NIP
     * button action until correctNipState is true. B2C hides every B2B view and restores the plain
     * "go next" action, undoing any verify-NIP label.
     */
    private fun setRegistrationTypeListener() {
        binding.registrationTypeSwitch.registerOnSwitchClickListeners(
            leftClickListener = {
                binding.b2cForms.gone()
                binding.b2bForms.visibleAnimated()
                if (!viewModel.correctNipState.value) {
                    setupVerifyNipAction()
                }
                if (binding.b2bLegalRepresentativeSwitch.getActiveButton() == 1) {
                    binding.nextButton.gone()
                }
                setB2bAsRegistrationType(true)
            },
            rightClickListener = {
                binding.b2bForms.gone()
                binding.b2bNipInfo.gone()
                binding.b2bNipAgainButton.gone()
                binding.nextButton.apply {
                    visibleAnimated()
                    text = getString(R.string.go_next)
                    setOnClickListener { (activity as RegistrationActivity).nextButtonClicked() }
                }
                binding.b2cForms.visibleAnimated()
                if (binding.nextButton.visibility != ViewGroup.VISIBLE) {
                    binding.nextButton.visibleAnimated()
                }
                setB2bAsRegistrationType(false)
            }
        )

        // The starting side comes from dataManager.isB2B, so coming back to this step restores the
        // earlier choice.
        binding.registrationTypeSwitch.triggerButton(dataManager.isB2B)
    }

    /**
     * The NIP is sent as typed. On error, the message (or an empty string if it is null) is shown
     * on the NIP layout and the state is not changed. On success the state is set to true first,
     * which lets the collector show b2bForms; then the details are shown, the response fills every
     * company field, NIP and REGON are locked, and the button moves on to the next step.
     */
    private fun checkNip() {
        viewModel.checkNip(binding.b2bCompanyNipEt.text.toString()).subscribeBy(
            onError = { error ->
                error.message.also { message -> System.out.print(message) }
                handleIncorrectNip(error.message)
            },
            onSuccess = { companyData ->
                viewModel.changeNipStatus(true)
                binding.b2bFormsDetails.visibleAnimated()
                binding.b2bNipInfo.visibleAnimated()
                binding.b2bNipAgainButton.visibleAnimated()

                companyData.data.also { data ->
                    binding.b2bCompanyNameEt.setText(data.companyName)
                    binding.b2bCompanyStreetEt.setText(data.street)
                    binding.b2bCompanyPostcodeEt.setText(data.postcode)
                    binding.b2bCompanyCityEt.setText(data.city)
                    // The NIP field is overwritten with the value the server returns, not the one
                    // the user typed.
                    binding.b2bCompanyNipEt.setText(data.nip)
                    binding.b2bCompanyRegonEt.setText(data.regon)
                    binding.b2bCompanyPhoneEt.updateTextSafely(data.phone)
                    binding.b2bCompanyAdditionalPhoneEt.updateTextSafely(data.extraPhone)
                    binding.b2bCompanyEmailEt.setText(data.email)
                }
                disableEditTexts(binding.b2bCompanyNipEt, binding.b2bCompanyRegonEt)

                changeButtonAction()
            }
        ).addTo(fragmentDisposables)
    }

    /**
     * Sets the same label and action that the B2C side of the registration type switch uses.
     * Called once a NIP lookup succeeds.
     */
    private fun changeButtonAction() {
        binding.nextButton.apply {
            text = getString(R.string.go_next)
            setOnClickListener {
                (activity as RegistrationActivity).nextButtonClicked()
            }
        }
    }

    private fun disableEditTexts(vararg editTexts: EditText) {
        editTexts.forEach { editText ->
            editText.isEnabled = false
        }
    }

    /**
     * The left button shows the NIP form and the next button, and shows the company details only
     * if correctNipState is already true. The right button hides all B2B input and the next
     * button, and shows only the usage info. triggerButton(true) runs whatever the saved data
     * holds.
     */
    private fun setB2bLegalRepresentativeSwitchListener() {
        binding.b2bLegalRepresentativeSwitch.registerOnSwitchClickListeners(
            leftClickListener = {
                binding.b2bApplicationUsageInfo.gone()
                when {
                    viewModel.correctNipState.value -> {
                        binding.b2bFormsDetails.visibleAnimated()
                        binding.b2bNipInfo.visibleAnimated()
                        binding.b2bNipAgainButton.visibleAnimated()
                    }
                    else -> {
                        binding.b2bFormsDetails.gone()
                        binding.b2bNipInfo.gone()
                        binding.b2bNipAgainButton.gone()
                    }
                }
                binding.nipForm.visibleAnimated()
                binding.nextButton.visibleAnimated()
            },
            rightClickListener = {
                binding.b2bApplicationUsageInfo.visibleAnimated()
                binding.b2bFormsDetails.gone()
                binding.b2bNipInfo.gone()
                binding.b2bNipAgainButton.gone()
                binding.nipForm.gone()
                binding.nextButton.gone()
            }
        )

        binding.b2bLegalRepresentativeSwitch.triggerButton(true)
    }

    /**
     * Only the local length check; no server call is made for NIP here.
     */
    internal fun callNipFocusListener(editText: TextInputEditText, inputLayout: TextInputLayout){
        FormValidationUtils.isEditTextLengthCorrect(editText, inputLayout, context = context)
    }

    /**
     * A null message becomes an empty string, so the NIP layout always gets a non-null error
     * value.
     */
    private fun handleIncorrectNip(errorMessage: String?) {
        binding.b2bCompanyNipInputLayout.apply {
            error = errorMessage ?: ""
        }
    }

    private fun handleRegonValidation(regonValidation: ValidationResponse) {
        when {
            // An invalid REGON shows the first server error message. With no errors listed, the
            // generic wrong REGON message is shown.
            regonValidation.data.valid -> binding.b2bCompanyRegonInputLayout.clearError()
            else -> handleIncorrectRegon(
                regonValidation.response.errors?.firstOrNull()?.msg
                    ?: getString(R.string.registration_poland_wrong_regon)
            )
        }
    }

    /**
     * A null message becomes an empty string, so the REGON layout always gets a non-null error
     * value.
     */
    private fun handleIncorrectRegon(errorMessage: String?) {
        binding.b2bCompanyRegonInputLayout.apply {
            error = errorMessage ?: ""
        }
    }

    /**
     * Buttons and input field validators
     **/

    private fun validatePhoneFieldIfNeeded(): Boolean {
        // The phone field of the selected form becomes required when its consents include the SMS
        // or the phone newsletter. Only the main phone is checked, never the additional one.
        // Example: B2C with smsNewsletter on and phone "12345" fails the minimum of 9, returns
        // false and scrolls to the phone field.
        return when {
            isB2bSelected() -> when {
                dataManager.b2bCompanyData.consents.run { smsNewsletter || phoneNewsletter } -> validateB2bCompanyPhone()
                else -> true
            }
            else -> when {
                dataManager.b2cCustomerData.consents.run { smsNewsletter || phoneNewsletter } -> validateB2cPhone()
                else -> true
            }
        }
    }

    /**
     * For B2C this always returns true, because the B2C email is already handled by checkFields.
     * For B2B the email is checked only when the mail newsletter consent is on.
     */
    private fun validateEmailFieldIfNeeded(): Boolean {
        return when {
            isB2bSelected() -> when {
                dataManager.b2bCompanyData.consents.mailNewsletter -> validateB2bCompanyEmail()
                else -> true
            }
            else -> true
        }
    }

    /**
     * Runs the server-validation form of the length check on the company email and scrolls to it
     * when the check fails.
     */
    private fun validateB2bCompanyEmail() = FormValidationUtils.isEditTextLengthCorrect(
        editText = binding.b2bCompanyEmailEt,
        inputLayout = binding.b2bCompanyEmailInputLayout,
        context = context,
        isServerValidation = true
    ).also { correct ->
        if (!correct)
            scrollToTopOfErrorPosition(binding.polandRegistrationFirstRoot, binding.b2bCompanyEmailInputLayout)
    }

    /**
     * Same minimum of 9 as the field list, but used here to enforce the phone when a consent
     * requires it; scrolls to the field on failure.
     */
    private fun validateB2bCompanyPhone() = FormValidationUtils.isEditTextLengthCorrect(
        editText = binding.b2bCompanyPhoneEt,
        inputLayout = binding.b2bCompanyPhoneInputLayout,
        context = context,
        minLength = 9,
        isPhoneNumber = true
    ).also { correct ->
        if (!correct)
            scrollToTopOfErrorPosition(binding.polandRegistrationFirstRoot, binding.b2bCompanyPhoneInputLayout)
    }

    /**
     * B2C counterpart of validateB2bCompanyPhone with the same minimum of 9 and the same scroll on
     * failure.
     */
    private fun validateB2cPhone() = FormValidationUtils.isEditTextLengthCorrect(
        editText = binding.b2cPhoneEt,
        inputLayout = binding.b2cPhoneInputLayout,
        context = context,
        minLength = 9,
        isPhoneNumber = true
    ).also { correct ->
        if (!correct)
            scrollToTopOfErrorPosition(binding.polandRegistrationFirstRoot, binding.b2cPhoneInputLayout)
    }

    /**
     * An item id of 0 counts as nothing selected: the required label is shown and the check fails.
     */
    private fun isSexSpinnerCorrect(): Boolean {
        return if (binding.b2cSexSpinner.selectedItemId == 0L) {
            binding.b2cSexSpinnerRequiredTv.root.visibleAnimated()
            false
        } else {
            binding.b2cSexSpinnerRequiredTv.root.goneAnimated()
            true
        }
    }

    /**
     * Validate all input fields and sex spinner
     * @return result of this form validation, true if all fields are valid
     **/

    override fun areFieldsCorrectFilled(): Boolean {
        // updateDataManager runs whatever the validation result, so partly invalid input is still
        // saved. The && chains short-circuit: if checkFields fails for B2C, the spinner is not
        // checked and its label stays as it was. The consent-based phone and email checks run only
        // after the list passes, so only the first failing area scrolls.
        return when {
            isB2bSelected() -> checkFields(b2bFieldList)
            else -> checkFields(b2cFieldList) && isSexSpinnerCorrect()
        }.also {
            updateDataManager()
        }.run {
            this && validatePhoneFieldIfNeeded() && validateEmailFieldIfNeeded()
        }
    }

    /**
     * Only the selected form's data is written; the other form's data in dataManager keeps its
     * earlier values. Phones are stored without their prefix, and isTaxpayer comes from the VAT
     * checkbox.
     */
    private fun updateDataManager() {
        when {
            isB2bSelected() -> dataManager.b2bCompanyData
                .apply {
                    name = binding.b2bCompanyNameEt.text()
                    street = binding.b2bCompanyStreetEt.text()
                    postcode = binding.b2bCompanyPostcodeEt.text()
                    city = binding.b2bCompanyCityEt.text()
                    nip = binding.b2bCompanyNipEt.text()
                    regon = binding.b2bCompanyRegonEt.text()
                    phone = binding.b2bCompanyPhoneEt.textWithoutPhonePrefix()
                    additionalPhone = binding.b2bCompanyAdditionalPhoneEt.textWithoutPhonePrefix()
                    email = binding.b2bCompanyEmailEt.text()
                    isTaxpayer = binding.vatCheckbox.isChecked
                }
            else -> dataManager.b2cCustomerData
                .apply {
                    gender = binding.b2cSexSpinner.getSexCharacterCode()
                    name = binding.b2cNameEt.text()
                    surname = binding.b2cSurnameEt.text()
                    email = binding.b2cEmailEt.text()
                    phone = binding.b2cPhoneEt.textWithoutPhonePrefix()
                    additionalPhoneNr = binding.b2cAdditionalPhoneEt.textWithoutPhonePrefix()
                    street = binding.b2cStreetEt.text()
                    postcode = binding.b2cPostcodeEt.text()
                    city = binding.b2cCityEt.text()
                }
        }
    }

    /**
     * Every field is checked, with no early exit, so all errors are shown at once, but only the
     * first failing field in list order sets correct to false and scrolls. Example: with an empty
     * surname and a bad postcode in B2C, both show errors and the view scrolls to the surname.
     */
    private fun checkFields(fieldList: List<FieldForm>): Boolean {
        var correct = true
        fieldList.forEach { field ->
            FormValidationUtils.isEditTextLengthCorrect(
                editText = field.editText,
                inputLayout = field.inputLayout,
                context = context,
                minLength = field.minLength,
                maxLength = field.maxLength,
                isPhoneNumber = field.isPhoneNr,
                isMandatory = field.isMandatory,
                isServerValidation = field.isServerValidation,
                isPostCode = field.isPostCode,
                postCodeValidation = field.postCodeValidation
            ).apply {
                // The apply receiver is the Boolean result, so this compares the validation
                // result, and the correct flag makes sure only one scroll happens.
                if (this == false && correct) {
                    correct = false
                    scrollToTopOfErrorPosition(
                        binding.polandRegistrationFirstRoot,
                        field.inputLayout
                    )
                }
            }
        }
        return correct
    }

    /**
     * Returns true only when no field in either form is filled, so text in a hidden form also
     * triggers the abort popup.
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean {
        return allFieldsList().none {
            FormValidationUtils.checkIfFilled(it.editText, it.isPhoneNr)
        }
    }

    /**
     * Combines both lists, which also forces both lazy lists to be built.
     */
    private fun allFieldsList(): List<FieldForm> {
        val list = mutableListOf<FieldForm>()
        list.addAll(b2bFieldList)
        list.addAll(b2cFieldList)
        return list
    }

    /**
     * For B2B, the click always goes through checkNip. changeButtonAction, setupVerifyNipAction
     * and the B2C switch listener later replace this listener with their own.
     */
    override fun setupNextButtonListener() {
        binding.nextButton.setOnClickListener {
            when {
                isB2bSelected() -> checkNip()
                else -> (context as RegistrationActivity).nextButtonClicked()
            }
        }
    }

    /**
     * Collected in the view lifecycle scope and only while the view is at least started. A false
     * value undoes a verified NIP: it clears every B2B error, hides the details and the again
     * button, and returns the button to verify-NIP mode. A true value only shows b2bForms;
     * checkNip shows the rest itself.
     */
    private fun observeCorrectNipState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.correctNipState.collect { isCorrectNip ->
                when {
                    isCorrectNip -> {
                        binding.b2bForms.visibleAnimated()
                    }
                    else -> {
                        binding.b2bCompanyNipInputLayout.clearError()
                        binding.b2bCompanyNameInputLayout.clearError()
                        binding.b2bCompanyStreetInputLayout.clearError()
                        binding.b2bCompanyPostcodeInputLayout.clearError()
                        binding.b2bCompanyCityInputLayout.clearError()
                        binding.b2bCompanyNipInputLayout.clearError()
                        binding.b2bCompanyRegonInputLayout.clearError()
                        binding.b2bCompanyPhoneInputLayout.clearError()
                        binding.b2bCompanyAdditionalPhoneInputLayout.clearError()
                        binding.b2bCompanyEmailInputLayout.clearError()

                        binding.b2bFormsDetails.gone()
                        binding.b2bNipInfo.gone()
                        binding.b2bNipAgainButton.gone()

                        // Without this check, a false state while B2C is shown would turn the B2C
                        // next button into a verify-NIP button.
                        if (isB2bSelected()) {
                            setupVerifyNipAction()
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the next button into verify-NIP mode. It is called from the B2B side of the type switch
     * and from the false branch of the state collector, each time only while B2B is selected.
     */
    internal fun setupVerifyNipAction() {
        binding.nextButton.apply {
            text = getString(R.string.registration_check_nip_button)
            setOnClickListener {
                checkNip()
            }
        }
    }
}
