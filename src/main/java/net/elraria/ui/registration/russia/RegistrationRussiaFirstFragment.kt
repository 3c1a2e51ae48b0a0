/*
 * Runs the first Russian registration step, where a switch chooses between a B2C form and a B2B
 * form held in one layout. setupUi starts in B2C mode and loads halls into the hall spinner,
 * keeping the next button disabled until they arrive. It then wires the switch, the consent link
 * and the field listeners. fieldList holds the fields of both forms. areFieldsCorrectFilled checks
 * only the fields of the current mode and adds checkbox and hall checks for B2C, while
 * canAbortRegistrationWithoutPopup looks at every field whatever the mode.
 */
package net.elraria.ui.registration.russia

import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationRussiaFirstBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.asProvider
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
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Gives RegistrationBaseFragment its binding through inflateBinding and its view model through
 * childViewModel, and implements the base class's setup, validation and abort hooks.
 */
class RegistrationRussiaFirstFragment : RegistrationBaseFragment<FragmentRegistrationRussiaFirstBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationRussiaFirstBinding.inflate(inflater, container, false)
    /**
     * Koin resolves this lazily, and childViewModel hands the base class this same instance, so
     * both work on one view model.
     */
    private val viewModel: RegistrationRussiaViewModel by viewModel()
    override fun childViewModel(): RegistrationViewModel = viewModel


    /**
     * Holds the last successfully fetched halls. It stays empty until getHalls succeeds, and stays
     * empty if the fetch fails.
     */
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
        // because binding throws before that.
        listOf(
                FieldForm( // B2C fields
                        editText = binding.b2cNameEt,
                        inputLayout = binding.b2cNameInputLayout
                ),
                FieldForm(
                        editText = binding.b2cPatronymicEt,
                        inputLayout = binding.b2cPatronymicInputLayout
                ),
                FieldForm(
                        editText = binding.b2cSurnameEt,
                        inputLayout = binding.b2cSurnameInputLayout
                ),
                FieldForm(
                        editText = binding.b2cEmailEt,
                        inputLayout = binding.b2cEmailInputLayout,
                        isEmail = true
                ),
                FieldForm(
                        editText = binding.b2cPhoneEt,
                        inputLayout = binding.b2cPhoneInputLayout,
                        minLength = 9,
                        isPhoneNr = true
                ),
                FieldForm(
                        editText = binding.b2cCityEt,
                        inputLayout = binding.b2cCityInputLayout
                ),
                FieldForm(
                        editText = binding.b2cPostcodeEt,
                        inputLayout = binding.b2cPostcodeInputLayout,
                        minLength = 6
                ),
                FieldForm(
                        editText = binding.b2cJuridicalAddressEt,
                        inputLayout = binding.b2cJuridicalAddressInputLayout
                ),
                FieldForm( // B2B fields
                        editText = binding.b2bCompanyNameEt,
                        inputLayout = binding.b2bCompanyNameInputLayout,
                        isB2b = true
                ),
                FieldForm(
                        editText = binding.b2bPatronymicEt,
                        inputLayout = binding.b2bPatronymicInputLayout,
                        isB2b = true
                ),
                FieldForm(
                        editText = binding.b2bSurnameEt,
                        inputLayout = binding.b2bSurnameInputLayout,
                        isB2b = true
                ),
                FieldForm(
                        editText = binding.b2bEmailEt,
                        inputLayout = binding.b2bEmailInputLayout,
                        isB2b = true,
                        isEmail = true
                ),

                FieldForm(
                        editText = binding.b2bPhoneEt,
                        inputLayout = binding.b2bPhoneInputLayout,
                        isB2b = true,
                        minLength = 9,
                        isPhoneNr = true
                )
        )
    }

    override fun setupUi() {
        // Records B2C as the starting mode, which matches setLeftActiveButton on the switch. The
        // B2C filter in areFieldsCorrectFilled relies on this before the user touches the switch.
        setB2bAsRegistrationType(false)
        // Runs before the listeners are set, so the next button is already disabled while the
        // request is in flight.
        getHalls()
        setRegistrationTypeSwitchListener()
        addLinksToViews()
        // This is the first read of the lazy fieldList, so the list is built here, after the
        // binding exists.
        setListeners()
    }

    override fun fragmentChanged() = Unit

    /**
     * Each side hides the other form at once and animates its own in, then records the mode. The
     * mode is what areFieldsCorrectFilled filters on, so it must follow the visible form.
     */
    private fun setRegistrationTypeSwitchListener() {
        binding.registrationTypeSwitch.apply {
            setLeftActiveButton()
            registerOnSwitchClickListeners(
                    leftClickListener = {
                        binding.b2bForms.gone()
                        binding.b2cForms.visibleAnimated()
                        setB2bAsRegistrationType(false)
                    },
                    rightClickListener = {
                        binding.b2cForms.gone()
                        binding.b2bForms.visibleAnimated()
                        setB2bAsRegistrationType(true)
                    }
            )
        }
    }

    private fun setListeners() {
        // Receives every field of both forms, not only the visible ones.
        setFieldsListeners(fieldList, binding.russiaRegistrationFirstRoot)
        setEmailB2bListeners()
        setEmailB2cListeners()
        // Both phone fields get the same country code watcher and digit restriction, so the two
        // forms behave the same.
        binding.b2bPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }

        binding.b2cPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    private fun setEmailB2cListeners() {
        val editText = binding.b2cEmailEt
        val inputLayout = binding.b2cEmailInputLayout
        setEmailListeners(editText, inputLayout)
    }

    private fun setEmailB2bListeners() {
        val editText = binding.b2bEmailEt
        val inputLayout = binding.b2bEmailInputLayout
        setEmailListeners(editText, inputLayout)
    }

    /**
     * The next button is enabled only in onSuccess. On error it stays disabled and only a log line
     * is written, so the step cannot go on without halls. The subscription is added to
     * fragmentDisposables.
     */
    private fun getHalls() {
        binding.nextButton.disable()
        viewModel
            .fetchRegistrationHalls()
            .subscribeBy(
                    onError = { Timber.e("Problem with server ${it.message}") },
                    onSuccess = {
                        binding.hallSpinner.asProvider
                            .setHalls(it.data.toMutableList())
                        this.halls = it.data
                        binding.nextButton.enable()
                    })
            .addTo(fragmentDisposables)
    }

    /**
     * If the fragment has no context, the checkbox text gets no link. The link opens
     * WrapperActivity with fragmentName "personal-data".
     */
    private fun addLinksToViews() {
        context?.let {
            val checkBox =
                binding.registrationRussiaB2cCheckbox1
            ClickableTextUtils.setTextClickable(
                    textId = R.string.registration_russia_checkbox_1,
                    spanTextId = R.string.registration_russia_checkbox_1_underline,
                    textView = checkBox,
                    intent = WrapperActivity.defaultIntent(context = it, fragmentName = "personal-data"),
                    context = it
            )
        }
    }

    /**
     * Collects every error rather than stopping at the first one. Each invalid field shows its own
     * error and gets its own scroll call, and every failure sets fieldsCorrect to false.
     */
    override fun areFieldsCorrectFilled(): Boolean {

        var fieldsCorrect = true

        // Filter fieldList based on is b2b actually selected
        val fields = fieldList.filter { isB2bSelected() == it.isB2b }

        // Validate each field of the selected form and scroll to the ones with errors
        fields.forEach {

            // Uses the field's own minLength, for example 9 for phones and 6 for the B2C postcode,
            // along with its phone and server-validation flags from FieldForm.
            val isFieldCorrect = FormValidationUtils.isEditTextLengthCorrect(
                    editText = it.editText,
                    inputLayout = it.inputLayout,
                    context = context,
                    minLength = it.minLength,
                    isPhoneNumber = it.isPhoneNr,
                    isServerValidation = it.isServerValidation)

            if (!isFieldCorrect) {
                scrollToTopOfErrorPosition(
                        binding.russiaRegistrationFirstRoot,
                        it.inputLayout
                )
                fieldsCorrect = false
            }
        }

        // B2C only. If the consent checkbox is unchecked, the result is forced to false and the
        // required hint is shown. If it is checked, the hint is hidden and the earlier result is
        // kept. The running value then goes through isSpinnerSelected. For example, all fields
        // valid but the box unchecked means false is passed on to the hall check.
        if (!isB2bSelected()) {

            //apply checkbox validations
            fieldsCorrect = if (binding.registrationRussiaB2cCheckbox1
                            .isChecked) {
                binding.registrationRussiaB2cCheckbox1RequiredTv.root.goneAnimated()
                fieldsCorrect
            } else {
                binding.registrationRussiaB2cCheckbox1RequiredTv.root.visibleAnimated()
                false
            }

            // Apply spinner validation
            fieldsCorrect = isSpinnerSelected(
                    areFieldsCorrect = fieldsCorrect,
                    spinnerView = binding.hallSpinner.asProvider
            )

        }

        // Trigger the email checks of both forms
        callEmailFocusListener(
                binding.b2bEmailEt,
                binding.b2bEmailInputLayout
        )


        // The B2C email check runs even in B2B mode, just as the B2B check above runs in B2C mode.
        // Neither result changes fieldsCorrect.
        callEmailFocusListener(
                binding.b2cEmailEt,
                binding.b2cEmailInputLayout
        )

        // In B2B mode this is decided only by the field checks, because the checkbox and hall
        // checks are skipped.
        return fieldsCorrect
    }

    /**
     * Returns false as soon as any field in either form is filled, using the phone flag for phone
     * fields. Example: text typed into the B2C name before switching to B2B still returns false.
     * With all fields empty, the answer depends only on whether a hall is selected.
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean {
        fieldList.forEach { field ->
            if (FormValidationUtils.checkIfFilled(field.editText, field.isPhoneNr)) return false
        }
        return !isAnyHallSelected()
    }

    private fun isAnyHallSelected(): Boolean {
        // Reuses the spinner check with a true running result, so it can serve as the hall test
        // for the abort decision.
        return isSpinnerSelected(
                areFieldsCorrect = true,
                spinnerView = binding.hallSpinner.asProvider
        )
    }

    companion object {

        /**
         * A factory with no arguments, so the fragment receives no bundle and gets all its data
         * from its view model.
         */
        fun newInstance(): RegistrationRussiaFirstFragment {
            return RegistrationRussiaFirstFragment()
        }
    }
}
