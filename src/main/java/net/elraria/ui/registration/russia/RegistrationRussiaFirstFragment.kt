package net.elraria.ui.registration.russia

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setHalls
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.SelgrosSwitch
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RegistrationRussiaFirstFragment : RegistrationBaseFragment() {

    override var layoutFile = R.layout.fragment_registration_russia_first
    private val viewModel: RegistrationRussiaViewModel by viewModel()
    override fun childViewModel(): RegistrationViewModel = viewModel


    var halls: List<HallData> = emptyList()

    /**
     * To see full documentation of each field list look at [FieldForm].
     * There are two kinds of users to register, B2B and B2C.
     * Because of that, we have one screen for registration with two different forms.
     * To not complicate code with switching between forms every time, we create field list.
     * Thanks to that, registration can just check the fields of the currently selected form.
     */
    private val fieldList: List<FieldForm> by lazy {
        // Both forms are built in one list and told apart by isB2b. Validation filters on it, and
        // the abort check reads every entry. The first access must come after the view exists,
        // because requireView throws before that.
        listOf(
                FieldForm( // B2C fields
                        editText = requireView().findViewById(R.id.b2c_name_et),
                        inputLayout = requireView().findViewById(R.id.b2c_name_input_layout)
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_patronymic_et),
                        inputLayout = requireView().findViewById(R.id.b2c_patronymic_input_layout)
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_surname_et),
                        inputLayout = requireView().findViewById(R.id.b2c_surname_input_layout)
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_email_et),
                        inputLayout = requireView().findViewById(R.id.b2c_email_input_layout),
                        isEmailValidation = true
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_phone_et),
                        inputLayout = requireView().findViewById(R.id.b2c_phone_input_layout),
                        minLength = 9,
                        isPhoneNr = true
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_city_et),
                        inputLayout = requireView().findViewById(R.id.b2c_city_input_layout)
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_postcode_et),
                        inputLayout = requireView().findViewById(R.id.b2c_postcode_input_layout),
                        minLength = 6
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2c_juridical_address_et),
                        inputLayout = requireView().findViewById(R.id.b2c_juridical_address_input_layout)
                ),
                FieldForm( // B2B fields
                        editText = requireView().findViewById(R.id.b2b_company_name_et),
                        inputLayout = requireView().findViewById(R.id.b2b_company_name_input_layout),
                        isB2b = true
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2b_patronymic_et),
                        inputLayout = requireView().findViewById(R.id.b2b_patronymic_input_layout),
                        isB2b = true
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2b_surname_et),
                        inputLayout = requireView().findViewById(R.id.b2b_surname_input_layout),
                        isB2b = true
                ),
                FieldForm(
                        editText = requireView().findViewById(R.id.b2b_email_et),
                        inputLayout = requireView().findViewById(R.id.b2b_email_input_layout),
                        isB2b = true,
                        isEmailValidation = true
                ),

                FieldForm(
                        editText = requireView().findViewById(R.id.b2b_phone_et),
                        inputLayout = requireView().findViewById(R.id.b2b_phone_input_layout),
                        isB2b = true,
                        minLength = 9,
                        isPhoneNr = true
                )
        )
    }

    override fun setupUi() {
        // Starts in B2C mode to match setLeftActiveButton below. The left (enabled) switch side is
        // B2C and the right side is B2B.
        setB2bAsRegistrationType(b2bShouldBeChecked = false)
        getHalls()
        setRegistrationTypeSwitchListener()
        addLinksToViews()
        setListeners()
    }

    override fun fragmentChanged() = Unit

    private fun setRegistrationTypeSwitchListener() {
        requireView().findViewById<SelgrosSwitch>(R.id.registration_type_switch).apply {
            setLeftActiveButton()
            registerOnSwitchClickListeners(
                    onEnabled = {
                        requireView().findViewById<LinearLayout>(R.id.b2b_forms).gone()
                        requireView().findViewById<LinearLayout>(R.id.b2c_forms).visibleAnimated()
                        setB2bAsRegistrationType(b2bShouldBeChecked = false)
                    },
                    onDisabled = {
                        requireView().findViewById<LinearLayout>(R.id.b2c_forms).gone()
                        requireView().findViewById<LinearLayout>(R.id.b2b_forms).visibleAnimated()
                        setB2bAsRegistrationType(b2bShouldBeChecked = true)
                    }
            )
        }
    }

    private fun setListeners() {
        // Listeners are set on all fields of both forms, not only the visible one, so switching
        // forms needs no re-registration.
        setFieldsListeners(fieldList, requireView().findViewById(R.id.russia_registration_first_root))
        setEmailB2bListeners()
        setEmailB2cListeners()
        requireView().findViewById<TextInputEditText>(R.id.b2b_phone_et).apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }

        requireView().findViewById<TextInputEditText>(R.id.b2c_phone_et).apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    private fun setEmailB2cListeners() {
        val editText = requireView().findViewById<TextInputEditText>(R.id.b2c_email_et)
        val inputLayout = requireView().findViewById<TextInputLayout>(R.id.b2c_email_input_layout)
        setEmailListeners(editText, inputLayout)
    }

    private fun setEmailB2bListeners() {
        val editText = requireView().findViewById<TextInputEditText>(R.id.b2b_email_et)
        val inputLayout = requireView().findViewById<TextInputLayout>(R.id.b2b_email_input_layout)
        setEmailListeners(editText, inputLayout)
    }

    private fun getHalls() {
        // The next button stays disabled until the hall list arrives, so registration cannot
        // continue without a hall list. On error it is only logged and the button stays disabled.
        requireView().findViewById<MaterialButton>(R.id.next_button).disable()
        viewModel
            .fetchRegistrationHalls()
            .subscribeBy(
                    onError = { Timber.e("Problem with server ${it.message}") },
                    onSuccess = {
                        requireView()
                            .findViewById<View>(R.id.hall_spinner)
                            .setHalls(it.data.toMutableList())
                        this.halls = it.data
                        requireView().findViewById<MaterialButton>(R.id.next_button).enable()
                    })
            .addTo(fragmentDisposables)
    }

    private fun addLinksToViews() {
        // Links are added only while the fragment has a context. Without one, the checkbox text
        // stays plain.
        context?.let {
            val checkBox =
                requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2c_checkbox_1)
            ClickableTextUtils.setTextClickable(
                    stringRes = R.string.registration_russia_checkbox_1,
                    underlineRes = R.string.registration_russia_checkbox_1_underline,
                    checkBox = checkBox,
                    intent = WrapperActivity.defaultIntent(context = it, fragmentName = "personal-data"),
                    context = it
            )
        }
    }

    /**
     * Checks the selected form only. Every field is validated instead of stopping at the first
     * failure, so each wrong field shows its error at once.
     */
    override fun areFieldsCorrectFilled(): Boolean {

        var fieldsCorrect = true

        // Filter fieldList based on is b2b actually selected
        val fields = fieldList.filter { isB2bSelected() == it.isB2b }

        // Validate each field of the selected form and scroll to the ones with errors
        fields.forEach {

            val isFieldCorrect = FormValidationUtils.isEditTextLengthCorrect(
                    editTextToCheck = it.editText,
                    inputLayout = it.inputLayout,
                    context = context,
                    minLength = it.minLength,
                    isPhoneValidationRequired = it.isPhoneNr,
                    isServerValidationRequired = it.isServerValidation)

            // Any failing field makes the result false. Later fields are still checked and
            // scrolled to.
            if (!isFieldCorrect) {
                scrollToTopOfErrorPosition(
                        requireView().findViewById(R.id.russia_registration_first_root),
                        it.inputLayout
                )
                fieldsCorrect = false
            }
        }

        // The consent checkbox and the hall spinner exist only in the B2C form, so B2B skips both
        // checks.
        if (!isB2bSelected()) {

            //apply checkbox validations
            fieldsCorrect = if (requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2c_checkbox_1)
                            .isChecked) {
                // The "required" hint is hidden once the box is checked. The earlier field result
                // is kept, so a checked box never turns an earlier failure into success.
                requireView().findViewById<View>(R.id.registration_russia_b2c_checkbox_1_required_tv).goneAnimated()
                fieldsCorrect
            } else {
                requireView().findViewById<View>(R.id.registration_russia_b2c_checkbox_1_required_tv).visibleAnimated()
                false
            }

            // Apply spinner validation
            fieldsCorrect = isSpinnerSelected(
                    fieldsRightFilled = fieldsCorrect,
                    spinner =  requireView().findViewById(R.id.hall_spinner)
            )

        }

        // Trigger the email checks of both forms
        callEmailFocusListener(
                requireView().findViewById<TextInputEditText>(R.id.b2b_email_et),
                requireView().findViewById<TextInputLayout>(R.id.b2b_email_input_layout)
        )


        callEmailFocusListener(
                requireView().findViewById<TextInputEditText>(R.id.b2c_email_et),
                requireView().findViewById<TextInputLayout>(R.id.b2c_email_input_layout)
        )

        return fieldsCorrect
    }

    /**
     * Leaving needs no confirmation only when nothing has been typed in either form and no hall is
     * chosen. Any filled field in B2C or B2B returns false at once.
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean {
        fieldList.forEach { field ->
            if (FormValidationUtils.checkIfFilled(field.editText, field.isPhoneNr)) return false
        }
        // A chosen hall also counts as entered data, even if every text field is empty.
        return !isAnyHallSelected()
    }

    private fun isAnyHallSelected(): Boolean {
        return isSpinnerSelected(
                fieldsRightFilled = true,
                spinner = requireView().findViewById(R.id.hall_spinner)
        )
    }

    companion object {

        fun newInstance(): RegistrationRussiaFirstFragment {
            return RegistrationRussiaFirstFragment()
        }
    }
}
