package net.elraria.ui.registration.germany

import kotlinx.android.synthetic.main.fragment_registration_german_second_b2b.*
import net.elraria.R
import net.elraria.extensions.countryCode
import net.elraria.extensions.makeSapPhoneFormat
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.text
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationGermanySecondFragment : RegistrationBaseFragment() {

    override var layoutFile = R.layout.fragment_registration_german_second_b2b

    override fun childViewModel(): RegistrationViewModel = viewModel
    private val viewModel: RegistrationGermanyViewModel by viewModel()

    lateinit var phoneFieldForm: FieldForm

    var halls: List<HallData> = listOf()

    override fun setupUi() {
        // Must run before fieldList is first read, because the lazy list holds this instance and
        // setFieldsListeners reads fieldList on the next line.
        phoneFieldForm = getPhoneFieldForm(false)
        setFieldsListeners(fieldList, germany_registration_second_root)
        phone_et.setCountryCodeWatcher()
        phone_et.setDigitRestriction()
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // Phone is required only when phone contact is switched on. This is reset on every check,
        // so the list entry is this same instance.
        fieldList[fieldList.indexOf(phoneFieldForm)].isMandatory = phone_switch.isChecked
        // Stays true while no field has failed, so only the first invalid field scrolls, and the
        // return value means all fields passed.
        var isScrolled = true
        fieldList.forEach { editText ->
            when {
                FormValidationUtils.isEditTextLengthCorrect(
                    editText.editText,
                    editText.inputLayout,
                    context,
                    editText.minLength,
                    editText.maxLength,
                    isPhoneNr = editText.isPhoneNr,
                    isMandatory = editText.isMandatory,
                    isPostCode = editText.isPostCode,
                    postCodeValidation = editText.postCodeValidation
                ) -> { // do nothing
                }
                isScrolled -> {
                    scrollToTopOfErrorPosition(germany_registration_second_root, editText.inputLayout)
                    isScrolled = false
                }
            }
        }
        // Runs whether or not validation passed.
        updateDataManager()
        return isScrolled
    }


    private fun updateDataManager() {
        // A field holding only the country code counts as no number. The company and the person
        // both get the same value.
        val number = if (phone_et.text() == countryCode) "" else phone_et.makeSapPhoneFormat()
        with(dataManager.b2bCompanyData) {
            name = company_name_et.text()
            street = street_et.text()
            houseNo = house_number_et.text()
            postcode = plz_et.text()
            city = city_et.text()
            phone = number
            with(consents) {
                phoneNewsletter = phone_switch.isChecked
                mailNewsletter = e_mail_switch.isChecked
                postNewsletter = letter_switch.isChecked
            }
        }
        with(dataManager.b2bPersonData)
        {
            phone = number
        }
    }

    /**
     * Lazy because the views exist only after the layout is inflated.
     */
    private val fieldList: MutableList<FieldForm> by lazy {
        mutableListOf(
            FieldForm(company_name_et, company_name_input_layout, maxLength = 40),
            FieldForm(street_et, street_input_layout, 1, 60),
            FieldForm(house_number_et, house_number_input_layout, 1, 10),
            FieldForm(plz_et, plz_input_layout, 5, isPostCode = true, postCodeValidation = "00000"),
            FieldForm(city_et, city_input_layout),
            phoneFieldForm
        )
    }

    private fun getPhoneFieldForm(isMandatory: Boolean) =
        FieldForm(phone_et, phone_input_layout, 9, isMandatory = isMandatory, isPhoneNr = true)

    companion object {
        fun newInstance(): RegistrationGermanySecondFragment = RegistrationGermanySecondFragment()
    }
}
