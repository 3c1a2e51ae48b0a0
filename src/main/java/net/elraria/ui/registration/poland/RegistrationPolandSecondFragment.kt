/*
 * Drives the second Polish registration step: it loads halls and industries into spinners,
 * switches between a B2B and a B2C layout, validates the form and copies its values into the
 * shared dataManager. setupUi starts both server fetches and attaches the field watchers and
 * checkbox listeners, and the Next button is disabled while the fetches run.
 * areFieldsCorrectFilled checks the hall, the B2B company description, the delivery address and
 * the industry, then the consent checkboxes and the phone and email hints, and always writes the
 * form into dataManager. The consent checkbox callbacks store SMS, phone and mail choices in
 * dataManager and show or hide fill-phone and fill-email hints, which fragmentChanged and onResume
 * recompute.
 */
package net.elraria.ui.registration.poland

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationPolandSecondBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.asProvider
import net.elraria.extensions.getHallNr
import net.elraria.extensions.getIndustryCode
import net.elraria.extensions.isHallSap
import net.elraria.extensions.isVisible
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setHalls
import net.elraria.extensions.setIndustries
import net.elraria.extensions.setPostalCodeForPolandWatcher
import net.elraria.extensions.setPostcodeRestriction
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.managers.RegistrationDataManager
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.industry.IndustryData
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Extends the regulations fragment and overrides its consent checkbox callbacks;
 * regulationsBinding must be bound before any of them or the hint methods run.
 */
class RegistrationPolandSecondFragment : RegistrationPolandRegulationsFragment<FragmentRegistrationPolandSecondBinding>() {

    companion object {
        /**
         * Index of the character in the first regulations checkbox text that markFieldsAsMandatory
         * colours red.
         */
        const val POSITION_OF_ASTERISK = 0
        /**
         * Minimum length passed to the company description check; a shorter description fails B2B
         * validation.
         */
        const val DESCRIPTION_MIN_CHARACTER = 10

        fun newInstance(): RegistrationPolandSecondFragment {
            return RegistrationPolandSecondFragment()
        }
    }

    private val viewModel: RegistrationPolandViewModel by viewModel()
    /**
     * Kept in step with the spinner contents because updateDataManager resolves the spinner
     * selection against these lists; they stay empty until the matching fetch succeeds.
     */
    internal var halls: List<HallData> = emptyList()
    internal var industries: List<IndustryData> = emptyList()

    /**
     * Built lazily on first access because it reads binding, so it must not be touched before the
     * view is inflated. The order matters to checkFields, which scrolls to the first failing
     * entry. The postcode needs 6 characters in the "00-000" shape, and both phone fields have a
     * minimum length of 9.
     */
    private val b2bDeliveryAddressFields: List<FieldForm> by lazy {
        binding.run {
            mutableListOf(
                FieldForm(b2bCardDeliveryCompanyNameEt, b2bCardDeliveryCompanyNameInputLayout, maxLength = 53),
                FieldForm(b2bCardDeliveryStreetEt, b2bCardDeliveryStreetInputLayout, maxLength = 22),
                FieldForm(b2bCardDeliveryPostcodeEt, b2bCardDeliveryPostcodeInputLayout, minLength = 6, isPostCode = true, postCodeValidation = "00-000"),
                FieldForm(b2bCardDeliveryCityEt, b2bCardDeliveryCityInputLayout, maxLength = 21),
                FieldForm(b2bCardDeliveryPhoneEt, b2bCardDeliveryPhoneInputLayout, minLength = 9, isPhoneNr = true),
                FieldForm(b2bCardDeliveryAdditionalPhoneEt, b2bCardDeliveryAdditionalPhoneInputLayout, minLength = 9, isPhoneNr = true),
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRegistrationPolandSecondBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * Hands the Poland view model to the base class through this override.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The regulations view is bound before the base setup runs, so it is in place for setup
        // code that reads regulationsBinding.
        bindRegulationsView(binding.polandRegulationsArea)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The fetches come first, so the Next button is disabled while data loads; the other calls
     * only wire listeners and styling and do not depend on the fetch results.
     */
    override fun setupUi() {
        fetchHalls()
        fetchIndustries()
        setB2bDeliveryAddressListener()
        setB2bDeliveryAddressFieldsListeners()
        markFieldsAsMandatory()
        addLinksToRegulationsCheckboxes()
        addRegulationsCheckboxesListeners()
    }

    /**
     * Hint visibility is recomputed from dataManager on every resume, so consent or contact values
     * changed while the fragment was paused are reflected.
     */
    override fun onResume() {
        super.onResume()
        changePhoneMissingInfoVisibilityIfNeeded()
        changeEmailMissingInfoVisibilityIfNeeded()
    }

    private fun setB2bDeliveryAddressFieldsListeners() {
        // Applies the shared field listeners to all six delivery fields; the blocks below add
        // format-specific watchers and input restrictions on top of them.
        setFieldsListeners(b2bDeliveryAddressFields, binding.polandRegistrationSecondRoot)

        //set way more specific inputs
        binding.b2bCardDeliveryPostcodeEt.apply {
            setPostalCodeForPolandWatcher()
            setPostcodeRestriction()
        }
        binding.b2bCardDeliveryPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
        binding.b2bCardDeliveryAdditionalPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    private fun markFieldsAsMandatory() {
        // Without a context the asterisk colouring is skipped with no error.
        context?.let {
            ClickableTextUtils.makeSingleCharRed(regulationsBinding.polandCheckbox1, POSITION_OF_ASTERISK, it)
        }
    }

    private fun fetchHalls() {
        // Each fetch disables the button and each success re-enables it, so the button becomes
        // active after the first successful response from either fetch. An error only writes a log
        // entry and leaves the button as it was.
        binding.nextButton.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onSuccess = { fetchHallsSuccess(it.data) },
                onError = { Timber.e(it, "Problem with server") }
            )
            .addTo(fragmentDisposables)
    }

    private fun fetchIndustries() {
        binding.nextButton.disable()
        viewModel.fetchRegistrationIndustries()
            .subscribeBy(
                onSuccess = { fetchIndustriesSuccess(it.data) },
                onError = { Timber.e(it, "Problem with server") }
            )
            .addTo(fragmentDisposables)
    }

    private fun fetchHallsSuccess(newHalls: List<HallData>) {
        // The spinner must be updated before the stored selection is restored, because the restore
        // reads the halls field that updateHallsInSpinner assigns.
        updateHallsInSpinner(newHalls)
        setSelectedHallFromDataManagerInSpinner(halls, binding.hallSpinner.spinner)
        binding.nextButton.enable()
    }

    private fun updateHallsInSpinner(newHalls: List<HallData>) {
        // The spinner receives a mutable copy, while halls keeps the list it was given.
        binding.hallSpinner.asProvider.setHalls(newHalls.toMutableList())
        halls = newHalls
    }

    private fun fetchIndustriesSuccess(newIndustries: List<IndustryData>) {
        // Same ordering as for halls: the industries field must be assigned before the stored
        // selection is restored.
        updateIndustriesInSpinner(newIndustries)
        setSelectedIndustryFromDataManagerInSpinner(industries, binding.b2bIndustriesSpinner.spinner)
        binding.nextButton.enable()
    }

    private fun updateIndustriesInSpinner(newIndustries: List<IndustryData>) {
        binding.b2bIndustriesSpinner.asProvider.setIndustries(newIndustries.toMutableList())
        industries = newIndustries
    }

    private fun setB2bDeliveryAddressListener() {
        // Both branches recheck the phone hint because isPhoneMissingInfoNeeded depends on whether
        // the same-as-company option is checked. Any other id is ignored.
        binding.b2bSectionCardDeliveryRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.b2b_card_delivery_different_address_cb -> {
                    binding.b2bSectionCardDeliveryAddress.visibleAnimated()
                    changePhoneMissingInfoVisibilityIfNeeded()
                }
                R.id.b2b_card_delivery_same_like_company_cb -> {
                    binding.b2bSectionCardDeliveryAddress.goneAnimated()
                    changePhoneMissingInfoVisibilityIfNeeded()
                }
            }
        }
    }

    /**
     * Every check runs even after one fails. The B2B parts combine results with the
     * non-short-circuit and, and the checkbox, phone and email results are computed before the
     * final &&, so all error states are displayed at once. Example: a B2B user with a valid hall,
     * correct checkboxes and a visible fill-email hint gets false, because the email result is
     * folded into isHallSelected.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        var areB2bFieldsAndCheckboxesCorrectFilled = true

        // Despite its name, this variable later also collects the phone and email results, not
        // only the hall spinner.
        var isHallSelected = isSpinnerSelected(true, binding.hallSpinner.asProvider)

        if (isB2bSelected()) {
            //company description area
            var isCompanyDescriptionCorrect = FormValidationUtils.isEditTextLengthCorrect(
                binding.b2bCompanyDescriptionEt,
                binding.b2bCompanyDescriptionInputLayout,
                context,
                DESCRIPTION_MIN_CHARACTER
            )

            // delivery address area
            if (binding.b2bCardDeliveryDifferentAddressCb.isChecked) {
                // Using and instead of && evaluates checkFields even when the description has
                // already failed, so every delivery field still shows its error.
                isCompanyDescriptionCorrect = isCompanyDescriptionCorrect and checkFields(b2bDeliveryAddressFields)
            }

            // The combined description and delivery result is passed into the industry spinner
            // check, whose result alone decides the B2B part.
            var isIndustrySelected = isSpinnerSelected(isCompanyDescriptionCorrect, binding.b2bIndustriesSpinner.asProvider)

            areB2bFieldsAndCheckboxesCorrectFilled = isIndustrySelected
        }

        val areCheckboxesCorrect = areCheckboxesCorrect()
        isHallSelected = isHallSelected and validatePhoneFieldsIfNeeded()
        //common for b2b and b2c
        isHallSelected = isHallSelected and validateEmailFieldIfNeeded()

        // dataManager is written whether or not validation passed.
        updateDataManager()

        return areB2bFieldsAndCheckboxesCorrectFilled && areCheckboxesCorrect && isHallSelected
    }

    private fun updateDataManager() {
        // The hall values and industryCode are always written, including for B2C while the
        // industry spinner is hidden.
        val sharedStepData = dataManager
        binding.run {
            sharedStepData.hallNr = hallSpinner.spinner.getHallNr(halls)
            sharedStepData.isHallSap = hallSpinner.spinner.isHallSap(halls)
            sharedStepData.industryCode = b2bIndustriesSpinner.spinner.getIndustryCode(industries)
        }

        if (isB2bSelected()) {
            binding.run {
                sharedStepData.companyDescription = b2bCompanyDescriptionEt.text()
                // The delivery address is copied even when the same-as-company option is checked,
                // so dataManager then holds whatever the hidden fields contain.
                sharedStepData.isCardDeliverySameLikeCompany = b2bCardDeliverySameLikeCompanyCb.isChecked
                sharedStepData.additionalCompanyForDelivery.run {
                    name = b2bCardDeliveryCompanyNameEt.text()
                    street = b2bCardDeliveryStreetEt.text()
                    postcode = b2bCardDeliveryPostcodeEt.text()
                    city = b2bCardDeliveryCityEt.text()
                    phone = b2bCardDeliveryPhoneEt.textWithoutPhonePrefix()
                    additionalPhone = b2bCardDeliveryAdditionalPhoneEt.textWithoutPhonePrefix()
                }
                // B2B consents are stored in b2bCompanyData here, while the checkbox callbacks in
                // this class write to b2bPersonData.
                updateDataManagerConsents(sharedStepData.b2bCompanyData.consents)
            }
        } else {
            sharedStepData.isCardDeliveryHome = binding.b2cCardDeliveryHallCb.isChecked
            updateDataManagerConsents(sharedStepData.b2cCustomerData.consents)
        }
    }

    /**
     * Maps checkboxes 1, 3, 4, 5 and 6 to terms acceptance and the post, mail, SMS and phone
     * newsletters; checkbox 2 is not stored here.
     */
    private fun updateDataManagerConsents(manager: RegistrationDataManager.ConsentData) {
        regulationsBinding.run {
            manager.acceptTerms = polandCheckbox1.isChecked
            manager.postNewsletter = polandCheckbox3.isChecked
            manager.mailNewsletter = polandCheckbox4.isChecked
            manager.smsNewsletter = polandCheckbox5.isChecked
            manager.phoneNewsletter = polandCheckbox6.isChecked
        }
    }

    private fun validatePhoneFieldsIfNeeded(): Boolean {
        val sharedStepData = dataManager

        // The delivery phone check applies only when a phone-related consent is selected, B2B is
        // active and a separate delivery address is chosen. Example: in B2B with a separate
        // address, an SMS consent and an empty company phone, the result depends on the delivery
        // phone having at least 9 digits.
        val checkboxCorrect: Boolean = if (isPhoneRelatedCheckboxSelected() && isB2bSelected() && binding.b2bCardDeliveryDifferentAddressCb.isChecked) {
            if (sharedStepData.b2bCompanyData.phone.isNullOrEmpty()) {
                validateB2bDeliveryPhone()
            } else {
                // If a company phone is already stored, only the fill-phone hints decide the
                // result.
                regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.isVisible().not() && regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.isVisible().not()
            }
        } else {
            // In every other case the step passes only while both fill-phone hints are hidden, so
            // any visible hint fails validation.
            regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.isVisible().not() && regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.isVisible().not()
        }

        return checkboxCorrect
    }

    private fun validateB2bDeliveryPhone(): Boolean {
        // When the number is too short, the error is shown on its input layout and the root
        // scrolls to it.
        val phoneNumberCorrect = FormValidationUtils.isEditTextLengthCorrect(
            binding.b2bCardDeliveryPhoneEt,
            binding.b2bCardDeliveryPhoneInputLayout,
            context,
            minLength = 9,
            isPhoneNumber = true
        )
        if (phoneNumberCorrect.not()) {
            scrollToTopOfErrorPosition(
                binding.polandRegistrationSecondRoot,
                binding.b2bCardDeliveryPhoneInputLayout
            )
        }
        return phoneNumberCorrect
    }

    private fun validateEmailFieldIfNeeded(): Boolean {
        // Passes only while the fill-email hint is hidden; the hint's visibility is the whole
        // rule.
        return regulationsBinding.polandCheckbox3FillEmailTv.root.isVisible().not()
    }

    /**
     * Validates every field without stopping, so each shows its own error, but scrolls only to the
     * first failing one. An empty list returns true.
     */
    private fun checkFields(fieldList: List<FieldForm>): Boolean {
        var isCorrectFilled = true
        fieldList.forEach { field ->
            val extraCondition = FormValidationUtils.isEditTextLengthCorrect(
                field.editText,
                field.inputLayout,
                context,
                field.minLength,
                field.maxLength,
                field.isPhoneNr,
                isMandatory = field.isMandatory,
                isPostCode = field.isPostCode,
                postCodeValidation = field.postCodeValidation
            )

            // isCorrectFilled being still true marks this as the first failure, which is the only
            // one that triggers a scroll.
            if (extraCondition.not() && isCorrectFilled) {
                scrollToTopOfErrorPosition(binding.polandRegistrationSecondRoot, field.inputLayout)
                isCorrectFilled = false
            }
        }
        return isCorrectFilled
    }

    /**
     * For B2B the hint is needed only when the company phone is empty and the card goes to the
     * company address; with a separate address the delivery phone is validated instead. For B2C it
     * is needed whenever the customer phone is empty. Both null and an empty string count as
     * empty.
     */
    private fun isPhoneMissingInfoNeeded(): Boolean {
        val sharedStepData = dataManager
        return if (isB2bSelected()) {
            sharedStepData.b2bCompanyData.phone.isNullOrEmpty() &&
                    binding.b2bCardDeliverySameLikeCompanyCb.isChecked
        } else {
            sharedStepData.b2cCustomerData.phone.isNullOrEmpty()
        }
    }


    /**
     * Only B2B with an empty or null company email can need the email hint; B2C always returns
     * false.
     */
    private fun isEmailMissingInfoNeeded(): Boolean {
        val sharedStepData = dataManager
        return if (isB2bSelected()) {
            sharedStepData.b2bCompanyData.email.isNullOrEmpty()
        } else {
            false
        }
    }

    /**
     * When the hint is needed, each hint is shown only for a consent stored as true, and nothing
     * is hidden in that branch. When it is not needed, both hints are hidden. Example: B2C with an
     * empty phone, smsNewsletter true and phoneNewsletter false shows only the checkbox 5 hint.
     * For B2B the consents are read from b2bPersonData.
     */
    private fun changePhoneMissingInfoVisibilityIfNeeded() {
        if (isPhoneMissingInfoNeeded()) {
            val phoneInfoContainer = regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root
            val phoneChoice = regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root

            val smsChoiceChecked = if (isB2bSelected()) {
                dataManager.b2bPersonData.consents.smsNewsletter
            } else {
                dataManager.b2cCustomerData.consents.smsNewsletter
            }
            val phoneChoiceChecked = if (isB2bSelected()) {
                dataManager.b2bPersonData.consents.phoneNewsletter
            } else {
                dataManager.b2cCustomerData.consents.phoneNewsletter
            }

            if (smsChoiceChecked) {
                phoneInfoContainer.visibleAnimated()
            }
            if (phoneChoiceChecked) {
                phoneChoice.visibleAnimated()
            }
        } else {
            regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.goneAnimated()
            regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.goneAnimated()
        }
    }

    /**
     * Follows the same pattern for email. Because isEmailMissingInfoNeeded is false for B2C, the
     * else branch inside never decides anything in practice and the hint is hidden instead.
     */
    private fun changeEmailMissingInfoVisibilityIfNeeded() {
        if (isEmailMissingInfoNeeded()) {
            val emailInfoContainer = regulationsBinding.polandCheckbox3FillEmailTv.root
            val emailChecked = if (isB2bSelected()) {
                dataManager.b2bPersonData.consents.mailNewsletter
            } else {
                false
            }

            if (emailChecked) {
                emailInfoContainer.visibleAnimated()
            }
        } else {
            regulationsBinding.polandCheckbox3FillEmailTv.root.goneAnimated()
        }
    }

    /**
     * The consent is stored first, then the hint appears only if phone data is missing.
     */
    override fun onSmsCheckboxChecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.smsNewsletter = true
        } else {
            dataManager.b2cCustomerData.consents.smsNewsletter = true
        }

        if (isPhoneMissingInfoNeeded()) {
            regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.visibleAnimated()
        }
    }

    /**
     * Unchecking hides the hint whenever it is visible, whether or not phone data is missing.
     */
    override fun onSmsCheckboxUnchecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.smsNewsletter = false
        } else {
            dataManager.b2cCustomerData.consents.smsNewsletter = false
        }

        if (regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.isVisible()) {
            regulationsBinding.registrationPolandCheckbox5FillPhoneTv.root.goneAnimated()
        }
    }

    /**
     * Mirrors the SMS callback for the phone consent and the checkbox 6 hint.
     */
    override fun onPhoneCheckboxChecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.phoneNewsletter = true
        } else {
            dataManager.b2cCustomerData.consents.phoneNewsletter = true
        }

        if (isPhoneMissingInfoNeeded()) {
            regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.visibleAnimated()
        }
    }

    override fun onPhoneCheckboxUnchecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.phoneNewsletter = false
        } else {
            dataManager.b2cCustomerData.consents.phoneNewsletter = false
        }

        if (regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.isVisible()) {
            regulationsBinding.registrationPolandCheckbox6FillPhoneTv.root.goneAnimated()
        }
    }

    /**
     * Mail consent is stored only for B2B. For B2C, isEmailMissingInfoNeeded returns false, so no
     * hint appears.
     */
    override fun onEmailCheckboxChecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.mailNewsletter = true
        }

        if (isEmailMissingInfoNeeded()) {
            regulationsBinding.polandCheckbox3FillEmailTv.root.visibleAnimated()
        }
    }

    /**
     * Hides the email hint if it is visible; for B2C no consent value is changed.
     */
    override fun onEmailCheckboxUnchecked() {
        if (isB2bSelected()) {
            dataManager.b2bPersonData.consents.mailNewsletter = false
        }

        if (regulationsBinding.polandCheckbox3FillEmailTv.root.isVisible()) {
            regulationsBinding.polandCheckbox3FillEmailTv.root.goneAnimated()
        }
    }


    /**
     * Recomputes both hints for the newly selected type, then swaps the B2B description, delivery
     * and industry sections with the B2C delivery area and sets the matching regulations title.
     */
    override fun fragmentChanged() {
        changePhoneMissingInfoVisibilityIfNeeded()
        changeEmailMissingInfoVisibilityIfNeeded()
        binding.run {
            if (isB2bSelected()) {
                b2bCompanyDescriptionInputLayout.visible()
                b2bCompanyDescriptionSeparator.root.visible()
                b2bSectionCardDelivery.visible()
                b2bIndustriesSpinner.root.visible()
                b2cRegistrationPolandCardDeliveryArea.gone()
                regulationsPolandTitle.setText(R.string.b2b_regulations_title)
            } else {
                b2bCompanyDescriptionInputLayout.gone()
                b2bCompanyDescriptionSeparator.root.gone()
                b2bSectionCardDelivery.gone()
                b2bIndustriesSpinner.root.gone()
                b2cRegistrationPolandCardDeliveryArea.visible()
                regulationsPolandTitle.setText(R.string.b2c_regulations_title)
            }
        }
    }
}
