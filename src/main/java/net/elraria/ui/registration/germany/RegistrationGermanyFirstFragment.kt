package net.elraria.ui.registration.germany

import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_registration_german_first.*
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.getHallNr
import net.elraria.extensions.getSexCharacterCode
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setHalls
import net.elraria.extensions.setSexOptions
import net.elraria.extensions.text
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.hall.HallData
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RegistrationGermanyFirstFragment : RegistrationBaseFragment() {
    companion object {
        fun newInstance(): RegistrationGermanyFirstFragment = RegistrationGermanyFirstFragment()
        /**
         * A spinner whose selected item id is 0 counts as having no choice, so item 0 acts as the
         * placeholder.
         */
        const val FIRST_ITEM_ID: Long = 0
    }

    override var layoutFile: Int = R.layout.fragment_registration_german_first

    private val viewModel by viewModel<RegistrationGermanyViewModel>()
    override fun childViewModel(): RegistrationViewModel = viewModel

    /**
     * Lazy and built with requireView(), so the list must not be touched before the view exists.
     * Name, surname and email views are shared with b2cFieldList.
     */
    private val b2bFieldList by lazy {
        mutableListOf(
            FieldForm(
                editText = requireView().findViewById(R.id.name_et),
                inputLayout = requireView().findViewById(R.id.name_input_layout),
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = requireView().findViewById(R.id.surname_et),
                inputLayout = requireView().findViewById(R.id.surname_input_layout),
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = requireView().findViewById(R.id.email_et),
                inputLayout = requireView().findViewById(R.id.email_input_layout),
                isEmail = true
            )
        )
    }

    private val b2cFieldList by lazy {
        mutableListOf(
            FieldForm(
                editText = requireView().findViewById(R.id.name_et),
                inputLayout = requireView().findViewById(R.id.name_input_layout),
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = requireView().findViewById(R.id.surname_et),
                inputLayout = requireView().findViewById(R.id.surname_input_layout),
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = requireView().findViewById(R.id.email_et),
                inputLayout = requireView().findViewById(R.id.email_input_layout),
                isEmail = true
            ), FieldForm(
                editText = requireView().findViewById(R.id.b2c_street_et),
                inputLayout = requireView().findViewById(R.id.b2c_street_input_layout),
                maxLength = 60
            ), FieldForm(
                editText = requireView().findViewById(R.id.b2c_postcode_et),
                inputLayout = requireView().findViewById(R.id.b2c_postcode_input_layout),
                minLength = 5,
                isPostCode = true,
                postCodeValidation = "00000"
            ), FieldForm(
                editText = requireView().findViewById(R.id.b2c_city_et),
                inputLayout = requireView().findViewById(R.id.b2c_city_input_layout)
            )
        )
    }

    var halls = listOf<HallData>()

    override fun setupUi() {
        loadHalls()
        setSexSpinner()
        setFieldsListeners(b2bFieldList, german_registration_first_root)
        setFieldsListeners(b2cFieldList, german_registration_first_root)
        setEmailListeners(email_et, email_input_layout)
    }

    private fun loadHalls() {
        // Next stays disabled until halls load. On error nothing re-enables it, so the step cannot
        // be passed without a hall list.
        next_button.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                },
                onSuccess = { response ->
                    val horecaHalls = response.data

                    b2c_hall_spinner.setHalls(horecaHalls.toMutableList())
                    horecaHalls.also { halls = it }
                    hall_spinner.setHalls(horecaHalls.toMutableList())

                    next_button.enable()
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun setSexSpinner() {
        sex_spinner.setSexOptions()
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // Runs before validation, so entered values reach dataManager even when the form is
        // rejected. In both branches the hall number comes from hall_spinner.
        updateDataManager()
        if (isB2bSelected()) {
            var isFilledAll = true
            for (field in b2bFieldList) {
                // The sex and hall spinner checks sit inside the loop, so a missing spinner choice
                // marks every field as failed, even one whose text is valid. When a field's own
                // check fails, `||` skips the spinner checks for that field.
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        field.editText,
                        field.inputLayout,
                        context,
                        field.minLength,
                        field.maxLength,
                        field.isPhoneNr,
                        isServerValidation = field.isServerValidation,
                        isPostalValidation = field.isPostCode,
                        customPostCodeFormat = field.postCodeValidation
                    ) ||
                    !isSexSpinnerCorrect() ||
                    !isHallSpinnerCorrect()
                ) {
                    // Scrolling runs once per failing field, so with several errors the view ends
                    // at the position chosen for the last one.
                    scrollToTopOfErrorPosition(
                        german_registration_first_root,
                        field.inputLayout
                    )
                    isFilledAll = false
                }
            }
            return isFilledAll
        } else {

            // Checkboxes and spinners are checked before the field loop, so their error labels
            // update even when text fields fail.
            val areCheckboxesCorrect = areCheckboxesCorrect()
            val areSpinnersCorrect = areSpinnersCorrect()
            var areAllFilled = true
            for (field in b2cFieldList) {
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        field.editText,
                        field.inputLayout,
                        context,
                        field.minLength,
                        field.maxLength,
                        field.isPhoneNr,
                        isServerValidation = field.isServerValidation,
                        isPostalValidation = field.isPostCode,
                        customPostCodeFormat = field.postCodeValidation
                    )
                ) {
                    scrollToTopOfErrorPosition(german_registration_first_root, field.inputLayout)
                    areAllFilled = false
                }
            }
            // All three results are computed already, so `and` here only combines them.
            return areCheckboxesCorrect and areSpinnersCorrect and areAllFilled
        }
    }

    private fun updateDataManager() {
        dataManager.b2bPersonData.gender = sex_spinner.getSexCharacterCode()
        dataManager.b2bPersonData.name = name_et.text()
        dataManager.b2bPersonData.surname = surname_et.text()
        dataManager.b2bPersonData.email = email_et.text()
        dataManager.hallNr = hall_spinner.getHallNr(halls)

        dataManager.b2bCompanyData.email = email_et.text()

    }

    private fun isSexSpinnerCorrect(): Boolean =
        if (sex_spinner.selectedItemId == FIRST_ITEM_ID) {
            registration_germany_sex_spinner_required_tv.visibleAnimated()
            false
        } else {
            registration_germany_sex_spinner_required_tv.goneAnimated()
            true
        }

    private fun isHallSpinnerCorrect(): Boolean =
        if (hall_spinner.selectedItemId == FIRST_ITEM_ID) {
            registration_germany_hall_spinner_required_tv.visibleAnimated()
            false
        } else {
            registration_germany_hall_spinner_required_tv.goneAnimated()
            true
        }

    /**
     * `&&` short-circuits: the hall spinner label only updates when the first check passes.
     */
    private fun areSpinnersCorrect(): Boolean {
        return isSpinnerSelected(isSexSpinnerCorrect(), b2c_hall_spinner) &&
            isHallSpinnerCorrect()
    }

    /**
     * `and` does not short-circuit, so both checkbox labels update even when the first box is
     * unchecked.
     */
    private fun areCheckboxesCorrect() =
        if (registration_germany_b2c_checkbox_2.isChecked) {
            registration_germany_b2c_checkbox_2_required_tv.goneAnimated()
            true
        } else {
            registration_germany_b2c_checkbox_2_required_tv.visibleAnimated()
            false
        } and
            if (registration_germany_b2c_checkbox_3.isChecked) {
                registration_germany_b2c_checkbox_3_required_tv.goneAnimated()
                true
            } else {
                registration_germany_b2c_checkbox_3_required_tv.visibleAnimated()
                false
            }

    /**
     * The dialog can be skipped only when every text field is empty and no sex is chosen. Shared
     * fields appear twice in allFieldsList, which does not change the result of all().
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean =
        allFieldsList().all { // Popup when any of fields is filled
            !FormValidationUtils.checkIfFilled(
                it.editText,
                it.isPhoneNr
            )
        } and !isAnySexSpinnerSelected()

    private fun allFieldsList(): MutableList<FieldForm> {
        val list = mutableListOf<FieldForm>()
        list.addAll(b2bFieldList)
        list.addAll(b2cFieldList)
        return list
    }

    private fun isAnySexSpinnerSelected() = sex_spinner.selectedItemId != FIRST_ITEM_ID
}
