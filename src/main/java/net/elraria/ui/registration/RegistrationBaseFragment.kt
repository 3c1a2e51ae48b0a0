package net.elraria.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.ExtraPersonBinding
import net.elraria.extensions.SpinnerBindingProvider
import net.elraria.extensions.addTo
import net.elraria.extensions.addServerValidationWatcher
import net.elraria.extensions.clearError
import net.elraria.extensions.gone
import net.elraria.extensions.getExtraPersonRole
import net.elraria.extensions.getSexCharacterCode
import net.elraria.extensions.indexOfFirstOrNull
import net.elraria.extensions.isVisible
import net.elraria.extensions.reverseVisibility
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setExtraPersonRoles
import net.elraria.extensions.setMaximumLength
import net.elraria.extensions.setSexOptions
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.verify
import net.elraria.extensions.visibleAnimated
import net.elraria.managers.RegistrationDataManager
import net.elraria.managers.RegistrationDataManager.CustomerData
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.industry.IndustryData
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.ui.BaseFragment
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils

abstract class RegistrationBaseFragment<VB : ViewBinding> : BaseFragment() {

    companion object {
        const val MIN_POSTCODE_CHARACTER_NUMBER = 6
        const val MIN_REGON_CHARACTER_NUMBER = 9
        const val MIN_NIP_CHARACTER_NUMBER = 10
        const val MIN_PHONE_CHARACTER_NUMBER = 9
        /**
         * A minimum of zero lets an optional phone field stay empty.
         */
        const val NO_REQUIRED_MIN_PHONE_CHARACTER_NUMBER = 0
    }

    private var _binding: VB? = null
    /**
     * This throws if read before onCreateView has assigned _binding.
     */
    val binding: VB get() = _binding!!
    fun isB2bSelected(): Boolean = dataManager.isB2B

    fun setB2bAsRegistrationType(value: Boolean) {
        dataManager.isB2B = value
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun setupUi()

    /**
     * Override in child fragment to verify correctness of filled fields
     * @return true if all required fields are filled and fields are verified, false otherwise
     */
    abstract fun areFieldsCorrectFilled(): Boolean

    abstract fun childViewModel(): RegistrationViewModel

    open fun fragmentChanged() {}

    /**
     * override returning true to allow aborting registration without a popup
     */
    open fun canAbortRegistrationWithoutPopup(): Boolean = false

    /**
     * @return registration data manager
     */
    val dataManager: RegistrationDataManager
        get() {
            // The host activity must implement IRegistrationDataManager. With any other host, or
            // with no activity, this cast throws.
            val activity = activity as IRegistrationDataManager
            return activity.getDataManager()
        }

    /**
     * inflate fragment layout with ViewBinding
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    /**
     * set up ui and next button listener
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupNextButtonListener()

        // This is called only when the view is rebuilt from saved state, not on first creation.
        if (savedInstanceState != null) fragmentChanged()
    }

    /**
     * Sets the next button listener, looking the button up in the ViewBinding root
     */
    open fun setupNextButtonListener() {
        // Every child layout must contain next_button, or this lookup yields null and the call
        // throws.
        binding.root.findViewById<Button>(R.id.next_button).setOnClickListener {
            (context as? RegistrationActivity)?.nextButtonClicked()
        }
    }

    /**
     * Verifies if fields for all provided additional persons are correctly filled
     * @param areFieldsCorrect correctness of large layout - all required fields
     * @param fields field groups (one field = its EditText + InputLayout)
     * @param extraPeople persons to verify
     * @return Return true if fields and external layout fields are correctly, false otherwise
     */
    protected fun verifyExtraPeople(
        extraPeople: Map<ExtraPersonBinding, Boolean>,
        areFieldsCorrect: Boolean,
        fields: List<FieldForm>
    ): Boolean {
        var areFieldsCorrectVar: Boolean = areFieldsCorrect

        for (layout in extraPeople.keys) {

            // Only persons whose flag is true (opened via the header) are checked. Collapsed
            // persons never fail verification, whatever they contain.
            if (extraPeople[layout] == true) { //verify only persons layout is not temporary hidden
                val forms = layout.forms

                // When this person's copy of every edit text in fields is blank, its errors are
                // cleared and the rest of this person's checks, including both spinners, are skipped.
                if (areFieldsEmpty(fields, layout.root)) { // if empty then clear error and skip
                    fields.forEach { layout.root.findViewById<TextInputLayout>(it.inputLayout.id).clearError() }
                    continue
                }

                //verify fields
                for (field in fields) {

                    // Every person is inflated from the same layout, so ids repeat across persons.
                    // The lookup is scoped to this person's root to get its own copy of each
                    // field.
                    val editText = layout.root.findViewById<EditText>(field.editText.id)
                    val inputLayout = layout.root.findViewById<TextInputLayout>(field.inputLayout.id)

                    val result = FormValidationUtils.isEditTextLengthCorrect(
                        editText = editText,
                        inputLayout = inputLayout,
                        context = forms.context,
                        minLength = field.minLength,
                        maxLength = field.maxLength,
                        isPhoneNumber = field.isPhoneNr,
                        isMandatory = field.isMandatory,
                        isServerValidation = field.isServerValidation,
                        isEmail = field.isEmail
                    )

                    // There is no early return, so every invalid field shows its error in one
                    // pass.
                    if (!result) areFieldsCorrectVar = false
                }

                // Verify sex spinner
                if (layout.extraSexSpinner.isVisible() && layout.extraSexSpinner.selectedItemId == 0.toLong()) {
                    layout.extraSexTvRequired.root.visibleAnimated()
                    areFieldsCorrectVar = false
                } else layout.extraSexTvRequired.root.gone()

                // Verify role
                if (layout.extraRoleSpinner.isVisible() && layout.extraRoleSpinner.selectedItemId == 0.toLong()) {
                    layout.roleTvRequired.root.visibleAnimated()
                    areFieldsCorrectVar = false
                } else layout.roleTvRequired.root.gone()

            }
        }
        return areFieldsCorrectVar
    }

    private fun areFieldsEmpty(fields: List<FieldForm>, root: View): Boolean {
        fields.forEach { field ->
            if (root.findViewById<EditText>(field.editText.id).text().isNotBlank()) return false
        }
        return true
    }

    /**
     * Verifies the spinner
     * @param areFieldsCorrect correctness of large layout - all required fields
     * @param spinnerView spinner
     * @return false if nothing is selected in the spinner, [areFieldsCorrect] otherwise
     */
    protected fun isSpinnerSelected(
        areFieldsCorrect: Boolean, spinnerView: SpinnerBindingProvider
    ): Boolean {
        // verify() runs before the result is chosen, so the spinner's error state updates even
        // when areFieldsCorrect is already false.
        spinnerView.verify()
        return when (spinnerView.spinner.selectedItemId) {
            // This returns false when nothing is selected; otherwise the incoming result is passed
            // through unchanged, so a false can never turn back into true.
            0.toLong() -> false
            else -> areFieldsCorrect
        }
    }

    /**
     * Append bindings to [placeToAdd] layout, for each person.
     *
     * @param numberOfPeople number of persons to add
     * @param placeToAdd place in layout where to add them
     * @param showSexSpinner should show spinner
     * @param showPatronymic should show patronymic edit text
     * @param isPolandRegistration should hide phone, show email disclaimer and roles
     * @param isGermanyRegistration should hide phone and email
     * @return extra people bindings and its hide status (true - visible, false - hidden), initially every person is hidden
     */
    protected fun addExtraPeople(
        numberOfPeople: Int,
        placeToAdd: ViewGroup,
        showSexSpinner: Boolean = false,
        showPatronymic: Boolean = false,
        isPolandRegistration: Boolean = false,
        isGermanyRegistration: Boolean = false
    ): Map<ExtraPersonBinding, Boolean> {
        // Insertion order matters: addExtraPeopleToDataManager uses the iteration index as the
        // slot in additionalCustomers, so person i on screen must stay at index i.
        val extraPeople: LinkedHashMap<ExtraPersonBinding, Boolean> = LinkedHashMap()

        for (i in 0 until numberOfPeople) {
            // The binding is not attached on inflate; addView below attaches it once it is
            // configured.
            val binding =
                ExtraPersonBinding.inflate(LayoutInflater.from(requireContext()), placeToAdd, false)

            if (showSexSpinner) {
                val spinner = binding.extraSexSpinner
                spinner.setSexOptions(binding.extraSexTvRequired.root)
                spinner.visibility = View.VISIBLE
            }


            if (isPolandRegistration) {
                binding.extraPhoneInputLayout.visibility = View.GONE
                binding.emailDisclaimer.visibility = View.VISIBLE

                val roleSpinner = binding.extraRoleSpinner
                roleSpinner.setExtraPersonRoles()
                roleSpinner.visibility = View.VISIBLE
            }

            if (isGermanyRegistration) {
                binding.extraPhoneInputLayout.visibility = View.GONE
                binding.extraEmailInputLayout.visibility = View.GONE
            }

            binding.extraPhoneEt.apply {
                setCountryCodeWatcher()
                setDigitRestriction()
                setMaximumLength()
            }

            if (showPatronymic) {
                binding.extraPatronymicInputLayout.visibility = View.VISIBLE
            }

            binding.header.setOnClickListener {
                binding.forms.reverseVisibility()
                // The forms' visibility and the map flag are flipped together. The returned map is
                // this same object, so callers see later toggles.
                extraPeople[binding]?.let {
                    extraPeople[binding] = !it
                }
            }

            placeToAdd.addView(binding.root)

            // Every person starts with false, so none is verified or saved until its header is
            // tapped.
            extraPeople[binding] = false
        }

        return extraPeople

    }

    private fun handleEmailValidation(validation: ValidationResponse, view: TextInputLayout) {
        if (validation.data.valid)
            view.clearError()
        else {
            // The first server error message is shown, or the generic wrong email message when the
            // response lists no errors.
            val message = validation.response.errors?.firstOrNull()?.msg ?: getString(R.string.validation_email_error)

            handleIncorrectEmail(message, view)
        }
    }

    protected open fun handleIncorrectEmail(message: String?, view: TextInputLayout) {
        view.error = message ?: ""
    }

    protected fun setEmailListeners(emailEditText: TextInputEditText, emailInputLayout: TextInputLayout) {
        emailEditText.addServerValidationWatcher(emailEditText, emailInputLayout) { editText, inputLayout ->
            callEmailFocusListener(
                editText,
                inputLayout
            )
        }
        setEmailsFocusListener(emailEditText, emailInputLayout)
    }

    private fun setEmailsFocusListener(emailEditText: TextInputEditText, emailInputLayout: TextInputLayout) {
        emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) callEmailFocusListener(emailEditText, emailInputLayout)
        }
    }

    protected fun callEmailFocusListener(editText: TextInputEditText, inputLayout: TextInputLayout) {
        // The return value is ignored. The call is made for its effect on the layout's error
        // display.
        FormValidationUtils.isEditTextLengthCorrect(editText, inputLayout, context)
        // This runs before the text is read below, so the server validates the text as it is after
        // this call.
        FormValidationUtils.removeEmptySignFromEmail(editText)
        childViewModel().validateEmail(editText.text.toString())
            .subscribeBy(onError = {
                handleIncorrectEmail(
                    getString(R.string.validation_email_error),
                    inputLayout
                )
            }, onSuccess = {
                handleEmailValidation(
                    it,
                    inputLayout
                )
            })
            .addTo(fragmentDisposables)
    }

    /**
     * Adds extra people to data manager, if somebody is not added (visibility state is hidden), null is added
     */

    protected fun addExtraPeopleToDataManager(extraPeople: Map<ExtraPersonBinding, Boolean>) {
        dataManager.apply {
            // The array is sized for every person, shown or hidden. Hidden persons leave null at
            // their index, so slots keep the on-screen order.
            additionalCustomers = arrayOfNulls<CustomerData>(extraPeople.keys.size)
            extraPeople.keys.forEachIndexed { i, extraPersonBinding ->
                if (extraPeople[extraPersonBinding] == true)
                    addExtraPeopleToArray(extraPersonBinding, i, additionalCustomers)
            }
        }
    }

    /**
     * Appends extra persons to additional customers
     */

    private fun addExtraPeopleToArray(
        extraPersonBinding: ExtraPersonBinding,
        index: Int,
        additionalCustomers: Array<CustomerData?>
    ) {
        val extraPersonData = CustomerData()
        extraPersonData.run {
            gender = extraPersonBinding.extraSexSpinner.getSexCharacterCode()
            role = extraPersonBinding.extraRoleSpinner.getExtraPersonRole()
            name = extraPersonBinding.extraNameEt.text()
            surname = extraPersonBinding.extraSurnameEt.text()
            email = extraPersonBinding.extraEmailEt.text()
            phone = extraPersonBinding.extraPhoneEt.textWithoutPhonePrefix()
        }
        additionalCustomers[index] = extraPersonData
    }

    /**
     * Select halls, previously set in data manager
     */
    protected fun setSelectedHallFromDataManagerInSpinner(halls :List<HallData>, spinner : Spinner) {
        val hallNr = dataManager.hallNr
        val hallPosition = halls.toTypedArray().indexOfFirstOrNull { hall -> hall.hallNr == hallNr}
        // Spinner position 0 is the placeholder (the checks above treat item id 0 as nothing
        // chosen), so list index i sits at position i + 1. For example, a hall at index 2 is
        // selected at position 3. If no hall matches, the selection is left as it is.
        hallPosition?.let { spinner.setSelection(it + 1) }
    }

    /**
     * Select industry, previously set in data manager
     */
    protected fun setSelectedIndustryFromDataManagerInSpinner(halls :List<IndustryData>, spinner : Spinner) {
        val industryCode = dataManager.industryCode
        val hallPosition = halls.toTypedArray().indexOfFirstOrNull { hall -> hall.code == industryCode}
        // Same placeholder offset as for halls: an industry at list index 0 is set at spinner
        // position 1. With no match, the spinner is not changed.
        hallPosition?.let { spinner.setSelection(it + 1) }
    }
}
