/*
 * Collects a German business registration's company address, phone number and newsletter consent
 * switches, validates them, and copies them into the shared data manager. The setupUi method
 * builds the phone field form before anything reads the lazy field list, because that list
 * includes the phone form. When areFieldsCorrectFilled runs, the phone switch decides whether the
 * phone field is required. It then validates each field in list order, scrolls only to the first
 * failing one, and writes every value to the data manager whatever the result.
 */
package net.elraria.ui.registration.germany

import android.view.LayoutInflater
import android.view.ViewGroup
import net.elraria.databinding.FragmentRegistrationGermanSecondB2bBinding
import net.elraria.extensions.getCountryCode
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

class RegistrationGermanySecondFragment : RegistrationBaseFragment<FragmentRegistrationGermanSecondB2bBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationGermanSecondB2bBinding.inflate(inflater, container, false)

    override fun childViewModel(): RegistrationViewModel = viewModel
    private val viewModel: RegistrationGermanyViewModel by viewModel()

    lateinit var phoneFieldForm: FieldForm

    var halls: List<HallData> = listOf()

    override fun setupUi() {
        // This must run before fieldList is first read on the next line, because the lazy list
        // reads phoneFieldForm and would fail on an uninitialized lateinit.
        phoneFieldForm = getPhoneFieldForm(false)
        setFieldsListeners(fieldList, binding.germanyRegistrationSecondRoot)
        binding.phoneEt.setCountryCodeWatcher()
        binding.phoneEt.setDigitRestriction()
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // A phone number is required only while the phone newsletter switch is checked.
        fieldList[fieldList.indexOf(phoneFieldForm)].isMandatory = binding.phoneSwitch.isChecked
        // The flag is also the result: it stays true only if every field passes, and the first
        // failure scrolls and clears it so later failures don't scroll again.
        var isScrolled = true
        fieldList.forEach { editText ->
            when {
                FormValidationUtils.isEditTextLengthCorrect(
                    editText.editText,
                    editText.inputLayout,
                    context,
                    editText.minLength,
                    editText.maxLength,
                    isPhoneNumber = editText.isPhoneNr,
                    isMandatory = editText.isMandatory,
                    isPostCode = editText.isPostCode,
                    postCodeValidation = editText.postCodeValidation
                ) -> { // do nothing
                }
                isScrolled -> {
                    scrollToTopOfErrorPosition(binding.germanyRegistrationSecondRoot, editText.inputLayout)
                    isScrolled = false
                }
            }
        }
        // This runs even when validation fails, so the data manager always holds what was typed.
        updateDataManager()
        return isScrolled
    }


    private fun updateDataManager() {
        // A field holding nothing but the country-code prefix counts as no number and is stored as
        // an empty string; anything else is reformatted.
        val number = if (binding.phoneEt.text() == getCountryCode()) "" else binding.phoneEt.makeSapPhoneFormat()
        with(dataManager.b2bCompanyData) {
            name = binding.companyNameEt.text()
            street = binding.streetEt.text()
            houseNo = binding.houseNumberEt.text()
            postcode = binding.plzEt.text()
            city = binding.cityEt.text()
            phone = number
            with(consents) {
                phoneNewsletter = binding.phoneSwitch.isChecked
                mailNewsletter = binding.eMailSwitch.isChecked
                postNewsletter = binding.letterSwitch.isChecked
            }
        }
        // The same number is stored on the person record, so both records carry one phone value.
        with(dataManager.b2bPersonData)
        {
            phone = number
        }
    }

    /**
     * The list is built on first access, and its order sets the order of validation and so which
     * error gets scrolled to.
     */
    private val fieldList: MutableList<FieldForm> by lazy {
        mutableListOf(
            FieldForm(binding.companyNameEt, binding.companyNameInputLayout, maxLength = 40),
            FieldForm(binding.streetEt, binding.streetInputLayout, 1, 60),
            FieldForm(binding.houseNumberEt, binding.houseNumberInputLayout, 1, 10),
            FieldForm(binding.plzEt, binding.plzInputLayout, 5, isPostCode = true, postCodeValidation = "00000"),
            FieldForm(binding.cityEt, binding.cityInputLayout),
            phoneFieldForm
        )
    }

    private fun getPhoneFieldForm(isMandatory: Boolean) =
        FieldForm(binding.phoneEt, binding.phoneInputLayout, 9, isMandatory = isMandatory, isPhoneNr = true)

    companion object {
        fun newInstance(): RegistrationGermanySecondFragment = RegistrationGermanySecondFragment()
    }
}
