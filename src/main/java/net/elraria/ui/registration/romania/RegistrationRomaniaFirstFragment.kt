/*
 * Runs the first step of a Romanian registration, where a switch shows either a B2B form or a B2C
 * form and hides the other. setupUi starts two server requests, for regions and halls. Their
 * results fill the province and hall spinners and are kept in regions and halls, so later spinner
 * selections can be turned back into values. setupUi also attaches field, email, NIP and phone
 * listeners. areFieldsCorrectFilled checks only the selected form's fields and spinners, then
 * copies the typed values into dataManager for that type. Every server subscription is added to
 * fragmentDisposables.
 */
package net.elraria.ui.registration.romania

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationRomaniaFirstBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.asProvider
import net.elraria.extensions.clearError
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.getHallNr
import net.elraria.extensions.getRegion
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.gone
import net.elraria.extensions.addServerValidationWatcher
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.makeLinks
import net.elraria.extensions.setHalls
import net.elraria.extensions.setRegions
import net.elraria.extensions.setValue
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The shared registration flow comes from RegistrationBaseFragment; this subclass supplies the
 * binding, the view model and the Romanian form rules.
 */
class RegistrationRomaniaFirstFragment : RegistrationBaseFragment<FragmentRegistrationRomaniaFirstBinding>() {

    /**
     * Provided by Koin and also returned from childViewModel, so the base fragment and this
     * fragment work with the same instance.
     */
    private val viewModel by viewModel<RegistrationRomaniaViewModel>()
    /**
     * Region names from the last successful region request, kept in server map order; getRegion
     * reads a spinner selection against this list, so it must match what the spinners were filled
     * with.
     */
    var regions = listOf<String>()
    /**
     * Hall list from the last successful hall request, read by getHallNr to map the hall spinner
     * selection to a number.
     */
    var halls: List<HallData> = emptyList()

    override fun childViewModel(): RegistrationViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationRomaniaFirstBinding.inflate(inflater, container, false)

    /**
     * Lazy, so the binding is first read when setupUi runs rather than at construction. The first
     * seven entries belong to the main company address; the last four set isB2b = true and belong
     * to the second delivery address.
     */
    private val b2bFieldList by lazy {
        listOf(
            FieldForm(binding.b2bCompanyNameEt, binding.b2bCompanyNameInputLayout, maxLength = 28),
            FieldForm(binding.b2bNipEt, binding.b2bNipInputLayout, isServerValidation = true),
            FieldForm(binding.b2bStreetEt, binding.b2bStreetInputLayout, maxLength = 27),
            FieldForm(
                binding.b2bPostcodeEt,
                binding.b2bPostcodeInputLayout,
                minLength = 6,
                isPostCode = true,
                postCodeValidation = "000000"
            ),
            FieldForm(binding.b2bCityEt, binding.b2bCityInputLayout),
            FieldForm(binding.b2bEmailEt, binding.b2bEmailInputLayout, isServerValidation = true),
            FieldForm(binding.b2bPhoneEt, binding.b2bPhoneInputLayout, minLength = 9, isPhoneNr = true),
            FieldForm(
                binding.secondB2bCompanyNameEt,
                binding.secondB2bCompanyNameInputLayout,
                maxLength = 28,
                isB2b = true
            ),
            FieldForm(binding.secondB2bStreetEt, binding.secondB2bStreetInputLayout, maxLength = 27, isB2b = true),
            FieldForm(
                binding.secondB2bPostcodeEt,
                binding.secondB2bPostcodeInputLayout,
                minLength = 6,
                isB2b = true,
                isPostCode = true,
                postCodeValidation = "000000"
            ),
            FieldForm(binding.secondB2bCityEt, binding.secondB2bCityInputLayout, isB2b = true)
        )
    }

    /**
     * B2C fields, checked all together whenever B2B is not selected; none of them set isB2b.
     */
    private val b2cFieldList by lazy {
        listOf(
            FieldForm(binding.b2cNameEt, binding.b2cNameInputLayout, minLength = 3, maxLength = 12),
            FieldForm(binding.b2cSurnameEt, binding.b2cSurnameInputLayout, minLength = 3, maxLength = 16),
            FieldForm(binding.b2cEmailEt, binding.b2cEmailInputLayout, isServerValidation = true),
            FieldForm(binding.b2cPhoneEt, binding.b2cPhoneInputLayout, minLength = 9, isPhoneNr = true),
            FieldForm(binding.b2cStreetEt, binding.b2cStreetInputLayout, maxLength = 27),
            FieldForm(
                binding.b2cPostcodeEt,
                binding.b2cPostcodeInputLayout,
                minLength = 6,
                isPostCode = true,
                postCodeValidation = "000000"
            ),
            FieldForm(binding.b2cCityEt, binding.b2cCityInputLayout)
        )
    }

    /**
     * The region and hall requests start first and finish asynchronously, so spinner contents
     * arrive after the listeners below are in place.
     */
    override fun setupUi() {
        getProvinces()
        fetchHalls()
        setRegistrationTypeSwitchListener()
        setSecondAddressSwitchListener()
        setFieldsListeners(b2bFieldList, binding.romaniaRegistrationFirstRoot)
        setFieldsListeners(b2cFieldList, binding.romaniaRegistrationFirstRoot)
        // Runs after the switch listener setup so that the button text follows the registration
        // type in effect at that point.
        updateButtonText()
        setB2bEmailListener()
        setB2cEmailListener()
        setNipListeners(binding.b2bNipEt, binding.b2bNipInputLayout)
        setPhoneListeners(
            binding.b2bPhoneEt,
            binding.b2cPhoneEt
        )
        // The regulations link is wired last; it depends on no other setup step.
        makeRegulationsClickableLink()
    }

    /**
     * Skipped when the fragment has no context. Otherwise the regulations_link_text span inside
     * registrationInfo starts WrapperActivity with the "regulations" key.
     */
    private fun makeRegulationsClickableLink() {
        context?.let { context ->
            binding.registrationInfo.makeLinks(
                Pair(
                    getString(R.string.regulations_link_text),
                    View.OnClickListener {
                        context.startActivity(
                            WrapperActivity.defaultIntent(
                                context,
                                "regulations"
                            )
                        )
                    })
            )
        }
    }

    private fun setB2bEmailListener() {
        with(binding) {
            setEmailListeners(b2bEmailEt, b2bEmailInputLayout)
        }
    }

    private fun setB2cEmailListener() {
        with(binding) {
            setEmailListeners(b2cEmailEt, b2cEmailInputLayout)
        }
    }

    /**
     * Both setCountryCodeWatcher and setDigitRestriction are applied to each phone field passed
     * in, B2B and B2C alike.
     */
    private fun setPhoneListeners(vararg phoneEditTexts: TextInputEditText) {
        phoneEditTexts.forEach {
            it.setCountryCodeWatcher()
            it.setDigitRestriction()
        }
    }

    /**
     * NIP validation is started from two places: the server validation watcher passes
     * callNipFocusListener as its callback, and losing focus calls it directly.
     */
    private fun setNipListeners(editText: TextInputEditText, inputLayout: TextInputLayout) {
        with(editText) {
            addServerValidationWatcher(
                editText,
                inputLayout,
                ::callNipFocusListener
            )
            setDigitRestriction()
            // Only the focus-lost edge triggers validation; gaining focus does nothing.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    callNipFocusListener(editText, inputLayout)
                }
            }
        }
    }

    /**
     * Runs the local length check first, which may set its own error, then asks the server about
     * the current text; the server result overwrites the layout's error afterwards.
     */
    private fun callNipFocusListener(editText: TextInputEditText, inputLayout: TextInputLayout) {
        FormValidationUtils.isEditTextLengthCorrect(editText, inputLayout, context)
        // Each call adds a new subscription, so repeated triggers can leave several requests in
        // flight; the one that finishes last sets the final error state.
        viewModel.validateNip(editText.text.toString())
            .subscribeBy(onError = {
                handleIncorrectNip(
                    getString(R.string.validation_wrong_nip),
                    inputLayout
                )
            },
                onSuccess = {
                    handleNipValidation(it, inputLayout)
                })
            .addTo(fragmentDisposables)
    }

    /**
     * A null message clears the shown text by setting an empty error rather than leaving it null.
     */
    private fun handleIncorrectNip(message: String?, inputLayout: TextInputLayout) {
        inputLayout.error = message ?: ""
    }

    /**
     * A valid response clears the error; otherwise the message is chosen as described below and
     * shown through handleIncorrectNip.
     */
    private fun handleNipValidation(it: ValidationResponse, inputLayout: TextInputLayout) {
        if (it.data.valid) {
            inputLayout.clearError()
        } else {
            // Only the first server error message is shown. With no errors the generic wrong tax
            // number message is shown.
            val errorMessage = it.response.errors?.firstOrNull()?.msg ?: getString(R.string.validation_wrong_nip)
            handleIncorrectNip(
                errorMessage,
                inputLayout
            )
        }
    }

    /**
     * On failure the error is only logged, so the province spinners stay empty and regions stays
     * as it was.
     */
    private fun getProvinces() {
        viewModel.fetchRegistrationRegions()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with the server: ${it.message}")
                },
                onSuccess = {
                    handleRegionsData(it.data)
                })
            .addTo(fragmentDisposables)
    }

    /**
     * Keys are dropped and only the values are used as display names. For example, the map {"AB"
     * to "Alba", "AR" to "Arad"} becomes the list ["Alba", "Arad"].
     */
    private fun handleRegionsData(data: Map<String, String>) {
        val regions = data.map { it.value }

        setRegionDataForSpinners(regions)
        // Must come after the spinners are filled, because restoring a saved region needs the
        // entries to exist.
        setCurrentRegions()
    }

    /**
     * All three province spinners get the same list, and the stored copy keeps getRegion
     * consistent with them.
     */
    private fun setRegionDataForSpinners(regions: List<String>) {

        binding.b2bProvinceSpinner.asProvider.setRegions(
            regions
        )
        binding.b2bSecondProvinceSpinner.asProvider.setRegions(
            regions
        )
        binding.b2cProvinceSpinner.asProvider.setRegions(
            regions
        )
        this.regions = regions
    }

    /**
     * Restores the regions saved in dataManager for the B2B company, the second delivery address
     * and the B2C customer.
     */
    private fun setCurrentRegions() {
        binding.b2bProvinceSpinner.spinner.setValue(
            dataManager.b2bCompanyData.region
        )
        binding.b2bSecondProvinceSpinner.spinner.setValue(
            dataManager.additionalCompanyForDelivery.region
        )
        binding.b2cProvinceSpinner.spinner.setValue(
            dataManager.b2cCustomerData.region
        )
    }

    private fun fetchHalls() {
        // Stays disabled until the hall request completes, whether it succeeds or fails.
        binding.nextButton.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                    binding.nextButton.enable()
                },
                onSuccess = {
                    fetchHallsSuccess(it.data)
                }
            ).addTo(fragmentDisposables)
    }

    /**
     * The spinner is filled and halls is replaced before the saved hall is selected. The halls
     * passed below therefore already equals newHalls.
     */
    private fun fetchHallsSuccess(newHalls: List<HallData>) {
        updateHallsInSpinner(newHalls)
        // Reselects the hall recorded in dataManager, if there is one, now that the spinner has
        // entries.
        setSelectedHallFromDataManagerInSpinner(
            halls,
            binding.b2bHallSpinner.spinner
        )
        binding.nextButton.enable()
    }

    /**
     * Replaces the spinner contents with a mutable copy of the list and then updates the halls
     * field that getHallNr reads.
     */
    private fun updateHallsInSpinner(newHalls: List<HallData>) {
        binding.b2bHallSpinner.asProvider.setHalls(
            newHalls.toMutableList()
        )
        halls = newHalls
    }

    /**
     * The first callback shows B2B and the second shows B2C. Each hides the other form, records
     * the type and refreshes the button text.
     */
    private fun setRegistrationTypeSwitchListener() {
        binding.registrationTypeSwitch.apply {
            registerOnSwitchClickListeners(
                {
                    binding.b2cForms.gone()
                    binding.b2bForms.visibleAnimated()
                    setB2bAsRegistrationType(true)
                    updateButtonText()
                },
                {
                    binding.b2bForms.gone()
                    binding.b2cForms.visibleAnimated()
                    setB2bAsRegistrationType(false)
                    updateButtonText()
                }
            )
            // Called after both callbacks are registered, passing the stored dataManager.isB2B, so
            // any callback triggerButton fires is already in place.
            triggerButton(dataManager.isB2B)
        }
    }

    /**
     * Only the second address block is shown or hidden here. Whether its fields are validated is
     * decided later from cardDeliverDifferentAddress.
     */
    private fun setSecondAddressSwitchListener() {
        binding.b2bCardDeliveryAddress.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.card_deliver_same_address -> binding.b2bSecondAddress.goneAnimated()
                R.id.card_deliver_different_address -> binding.b2bSecondAddress.visibleAnimated()
            }
        }
    }

    /**
     * The loops don't stop at the first failure, so every field in the active list is checked.
     * scrollToTopOfErrorPosition is called for each failing field in list order.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        var correctFilled = true
        if (isB2bSelected()) {
            // Second-address fields are only validated when delivering to a different address
            b2bFieldList.filter {
                // When the box is checked, all 11 B2B fields pass. When it is unchecked, the
                // condition becomes false == isB2b, so the four second-address fields are dropped.
                binding.cardDeliverDifferentAddress.isChecked || (
                        binding.cardDeliverDifferentAddress.isChecked == it.isB2b)
            }.forEach { fieldForm ->
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        fieldForm.editText,
                        fieldForm.inputLayout,
                        context,
                        fieldForm.minLength,
                        fieldForm.maxLength,
                        fieldForm.isPhoneNr,
                        isServerValidation = fieldForm.isServerValidation,
                        isPostCode = fieldForm.isPostCode,
                        postCodeValidation = fieldForm.postCodeValidation
                    )
                ) {
                    scrollToTopOfErrorPosition(
                        binding.romaniaRegistrationFirstRoot,
                        fieldForm.inputLayout
                    )
                    correctFilled = false
                }
            }
            // Each spinner check takes the running result, so one failure earlier keeps
            // correctFilled false through the later calls.
            correctFilled =
                isSpinnerSelected(correctFilled, binding.b2bProvinceSpinner.asProvider)
            correctFilled =
                isSpinnerSelected(correctFilled, binding.b2bHallSpinner.asProvider)
            // The second province spinner counts only when the card goes to a different address,
            // matching the field filter above.
            if (binding.cardDeliverDifferentAddress.isChecked) {
                correctFilled =
                    isSpinnerSelected(correctFilled, binding.b2bSecondProvinceSpinner.asProvider)
            }
        } else {
            // The B2C path checks all seven fields and then only the B2C province spinner.
            b2cFieldList.forEach { fieldForm ->
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        fieldForm.editText,
                        fieldForm.inputLayout,
                        context,
                        fieldForm.minLength,
                        fieldForm.maxLength,
                        fieldForm.isPhoneNr,
                        isServerValidation = fieldForm.isServerValidation,
                        isPostCode = fieldForm.isPostCode,
                        postCodeValidation = fieldForm.postCodeValidation
                    )
                ) {
                    scrollToTopOfErrorPosition(
                        binding.romaniaRegistrationFirstRoot,
                        fieldForm.inputLayout
                    )
                    correctFilled = false
                }
            }
            correctFilled =
                isSpinnerSelected(correctFilled, binding.b2cProvinceSpinner.asProvider)
        }
        // Runs whether or not validation passed, so dataManager always holds the current input of
        // the selected type.
        updateDataManager()

        return correctFilled
    }

    private fun updateDataManager() {
        if (isB2bSelected()) updateDataManagerForB2b() else updateDataManagerForB2c()
    }

    /**
     * Writes the main company fields and also the second delivery address, even when the
     * same-address option is chosen.
     */
    private fun updateDataManagerForB2b() {
        with(dataManager.b2bCompanyData) {
            name = binding.b2bCompanyNameEt.text()
            nip = binding.b2bNipEt.text()
            street = binding.b2bStreetEt.text()
            postcode = binding.b2bPostcodeEt.text()
            city = binding.b2bCityEt.text()
            region = binding.b2bProvinceSpinner.spinner.getRegion(regions)
            email = binding.b2bEmailEt.text()
            phone = binding.b2bPhoneEt.textWithoutPhonePrefix()
            additionalPhone = binding.b2bPhoneEt.textWithoutPhonePrefix()

            // Stores which delivery option is checked, so the saved second address can be told
            // apart from the one actually used.
            dataManager.isCardDeliverySameLikeCompany = binding.cardDeliverSameAddress.isChecked
            dataManager.additionalCompanyForDelivery.apply {
                name = binding.secondB2bCompanyNameEt.text()
                street = binding.secondB2bStreetEt.text()
                postcode = binding.secondB2bPostcodeEt.text()
                city = binding.secondB2bCityEt.text()
                region = binding.b2bSecondProvinceSpinner.spinner.getRegion(regions)
            }

            dataManager.b2bCompanyData.consents.apply {
                phoneNewsletter = binding.b2bConsentsPhone.isChecked
                mailNewsletter = binding.b2bConsentsEmail.isChecked
                smsNewsletter = binding.b2bConsentsSms.isChecked
            }
            // Uses the halls list from the last successful fetch; if hall loading failed, that
            // list is empty.
            dataManager.hallNr = binding.b2bHallSpinner.spinner.getHallNr(halls)
        }
    }

    /**
     * Writes only the B2C customer data; the B2B data in dataManager is left unchanged.
     */
    private fun updateDataManagerForB2c() {
        with(dataManager.b2cCustomerData) {
            name = binding.b2cNameEt.text()
            surname = binding.b2cSurnameEt.text()
            email = binding.b2cEmailEt.text()
            phone = binding.b2cPhoneEt.textWithoutPhonePrefix()
            additionalPhoneNr = binding.b2cPhoneEt.textWithoutPhonePrefix()
            street = binding.b2cStreetEt.text()
            postcode = binding.b2cPostcodeEt.text()
            city = binding.b2cCityEt.text()
            region = binding.b2cProvinceSpinner.spinner.getRegion(regions)
        }
    }

    /**
     * Returns true only when no field in either form counts as filled and isAnyProvinceSelected
     * reports false. Any typed text in either the B2B or the B2C form therefore leads to the popup
     * path.
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean {
        return !(allFieldsList().any { FormValidationUtils.checkIfFilled(it.editText, it.isPhoneNr) } || isAnyProvinceSelected())
    }

    /**
     * Returns a fresh list of all 18 fields, the 11 B2B entries followed by the 7 B2C entries,
     * regardless of which form is shown.
     */
    private fun allFieldsList(): List<FieldForm> =
        mutableListOf<FieldForm>().apply {
            addAll(b2bFieldList)
            addAll(b2cFieldList)
        }

    /**
     * Checks the B2B province spinner first and checks the B2C one only if the first check returns
     * false.
     */
    private fun isAnyProvinceSelected(): Boolean {
        var isSelected: Boolean = true
        isSelected = isSpinnerSelected(isSelected, binding.b2bProvinceSpinner.asProvider)
        if (!isSelected) {
            isSelected = isSpinnerSelected(true, binding.b2cProvinceSpinner.asProvider)
        }
        return isSelected
    }

    /**
     * Chooses between registration_button_next_2 for B2B and registration_button_next_1 for B2C.
     */
    private fun updateButtonText() {
        binding.nextButton.text = if (isB2bSelected()) {
            getString(R.string.registration_button_next_2)
        } else {
            getString(R.string.registration_button_next_1)
        }
    }

    /**
     * newInstance takes no arguments, so the fragment reads its saved state from dataManager
     * rather than from a bundle.
     */
    companion object {
        fun newInstance() = RegistrationRomaniaFirstFragment()
    }
}
