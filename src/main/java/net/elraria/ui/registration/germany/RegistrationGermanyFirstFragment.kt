/*
 * Drives the first page of the German registration form, which has a B2B and a B2C variant sharing
 * the name, surname and email inputs. setupUi fetches the hall list through the view model, fills
 * the sex and hall spinners and attaches listeners to both field lists. When the base asks
 * areFieldsCorrectFilled, the fragment first copies the current inputs into dataManager. It then
 * validates whichever variant isB2bSelected reports, marking every failing field instead of
 * stopping at the first. canAbortRegistrationWithoutPopup reports whether the user has entered
 * anything at all.
 */
package net.elraria.ui.registration.germany

import io.reactivex.rxkotlin.subscribeBy
import android.view.LayoutInflater
import android.view.ViewGroup
import net.elraria.databinding.FragmentRegistrationGermanFirstBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.asProvider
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

class RegistrationGermanyFirstFragment : RegistrationBaseFragment<FragmentRegistrationGermanFirstBinding>() {
    companion object {
        /**
         * Takes no arguments and returns a plain new instance.
         */
        fun newInstance(): RegistrationGermanyFirstFragment = RegistrationGermanyFirstFragment()
        /**
         * The checks below treat a spinner whose selectedItemId equals this value as having no
         * choice made.
         */
        const val FIRST_ITEM_ID: Long = 0
    }

    /**
     * attachToParent is false, and the returned binding is handed to the base class.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationGermanFirstBinding.inflate(inflater, container, false)

    private val viewModel by viewModel<RegistrationGermanyViewModel>()
    /**
     * Gives the base class the same Koin-provided view model that this fragment uses for loading
     * halls.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel

    /**
     * Lazy and built from the binding, so the list must not be touched before the view exists.
     * Name, surname and email views are shared with b2cFieldList.
     */
    private val b2bFieldList by lazy {
        // Name and surname must be 2 to 40 characters, and email is validated in email mode.
        mutableListOf(
            FieldForm(
                editText = binding.nameEt,
                inputLayout = binding.nameInputLayout,
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = binding.surnameEt,
                inputLayout = binding.surnameInputLayout,
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = binding.emailEt,
                inputLayout = binding.emailInputLayout,
                isEmail = true
            )
        )
    }

    /**
     * Repeats the three shared B2B entries over the same views. It adds street (at most 60),
     * postcode (at least 5, in postcode mode with "00000" as its validation value) and city with
     * FieldForm defaults. Because the views overlap, setupUi attaches listeners to name, surname
     * and email through both lists.
     */
    private val b2cFieldList by lazy {
        mutableListOf(
            FieldForm(
                editText = binding.nameEt,
                inputLayout = binding.nameInputLayout,
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = binding.surnameEt,
                inputLayout = binding.surnameInputLayout,
                minLength = 2,
                maxLength = 40
            ), FieldForm(
                editText = binding.emailEt,
                inputLayout = binding.emailInputLayout,
                isEmail = true
            ), FieldForm(
                editText = binding.b2cStreetEt,
                inputLayout = binding.b2cStreetInputLayout,
                maxLength = 60
            ), FieldForm(
                editText = binding.b2cPostcodeEt,
                inputLayout = binding.b2cPostcodeInputLayout,
                minLength = 5,
                isPostCode = true,
                postCodeValidation = "00000"
            ), FieldForm(
                editText = binding.b2cCityEt,
                inputLayout = binding.b2cCityInputLayout
            )
        )
    }

    /**
     * Holds the last hall list received from the server and stays empty until loadHalls succeeds.
     * updateDataManager reads it to turn the hall spinner selection into a hall number.
     */
    var halls = listOf<HallData>()

    override fun setupUi() {
        // loadHalls runs first so the next button is disabled before the request goes out. The
        // lazy field lists are first built by the listener calls that follow, after the binding
        // exists.
        loadHalls()
        setSexSpinner()
        setFieldsListeners(b2bFieldList, binding.germanRegistrationFirstRoot)
        setFieldsListeners(b2cFieldList, binding.germanRegistrationFirstRoot)
        setEmailListeners(binding.emailEt, binding.emailInputLayout)
    }

    private fun loadHalls() {
        // The button is re-enabled only in onSuccess, so a failed request is only logged and the
        // button stays disabled.
        binding.nextButton.disable()
        // On success, each hall spinner gets its own mutable copy of response.data and halls keeps
        // the list itself. The subscription is added to fragmentDisposables so the base can
        // dispose of it.
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                },
                onSuccess = { response ->
                    val horecaHalls = response.data

                    binding.b2cHallSpinner.spinner.setHalls(horecaHalls.toMutableList())
                    horecaHalls.also { halls = it }
                    binding.hallSpinner.setHalls(horecaHalls.toMutableList())

                    binding.nextButton.enable()
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun setSexSpinner() {
        binding.sexSpinner.setSexOptions()
    }

    /**
     * updateDataManager runs before any check, so dataManager holds the current inputs even when
     * this returns false.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        updateDataManager()
        if (isB2bSelected()) {
            // The sex and hall spinner checks run once before the field loop, so their error
            // labels update even when text fields fail.
            val isSexCorrect = isSexSpinnerCorrect()
            val isHallCorrect = isHallSpinnerCorrect()
            // The loop never exits early. Each failing field shows its error and gets a
            // scrollToTopOfErrorPosition call, and the flag only records that at least one field
            // failed.
            var isFilledAll = true
            for (field in b2bFieldList) {
                if (!FormValidationUtils.isEditTextLengthCorrect(
                        field.editText,
                        field.inputLayout,
                        context,
                        field.minLength,
                        field.maxLength,
                        field.isPhoneNr,
                        isServerValidation = field.isServerValidation,
                        isPostCode = field.isPostCode,
                        postCodeValidation = field.postCodeValidation
                    )
                ) {
                    scrollToTopOfErrorPosition(
                        binding.germanRegistrationFirstRoot,
                        field.inputLayout
                    )
                    isFilledAll = false
                }
            }
            // Infix and evaluates every operand. For example, valid text fields with the sex
            // spinner on item 0 give true and false and true, which is false.
            return isFilledAll and isSexCorrect and isHallCorrect
        } else {

            // Both helpers run before the loop, so their labels update whatever the text fields
            // hold.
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
                        isPostCode = field.isPostCode,
                        postCodeValidation = field.postCodeValidation
                    )
                ) {
                    scrollToTopOfErrorPosition(binding.germanRegistrationFirstRoot, field.inputLayout)
                    areAllFilled = false
                }
            }
            return areCheckboxesCorrect and areSpinnersCorrect and areAllFilled
        }
    }

    /**
     * Always fills the B2B person data and reads the hall number from hallSpinner, whichever
     * variant is selected. The same email is written to both the person and the company data.
     */
    private fun updateDataManager() {
        dataManager.b2bPersonData.gender = binding.sexSpinner.getSexCharacterCode()
        dataManager.b2bPersonData.name = binding.nameEt.text()
        dataManager.b2bPersonData.surname = binding.surnameEt.text()
        dataManager.b2bPersonData.email = binding.emailEt.text()
        dataManager.hallNr = binding.hallSpinner.getHallNr(halls)

        dataManager.b2bCompanyData.email = binding.emailEt.text()

    }

    /**
     * An item id equal to FIRST_ITEM_ID means nothing was chosen, so this shows the required label
     * and returns false. Otherwise it hides the label and returns true.
     */
    private fun isSexSpinnerCorrect(): Boolean =
        if (binding.sexSpinner.selectedItemId == FIRST_ITEM_ID) {
            binding.registrationGermanySexSpinnerRequiredTv.root.visibleAnimated()
            false
        } else {
            binding.registrationGermanySexSpinnerRequiredTv.root.goneAnimated()
            true
        }

    /**
     * Same rule as isSexSpinnerCorrect, applied to hallSpinner and its own required label.
     */
    private fun isHallSpinnerCorrect(): Boolean =
        if (binding.hallSpinner.selectedItemId == FIRST_ITEM_ID) {
            binding.registrationGermanyHallSpinnerRequiredTv.root.visibleAnimated()
            false
        } else {
            binding.registrationGermanyHallSpinnerRequiredTv.root.goneAnimated()
            true
        }

    /**
     * isSexSpinnerCorrect always runs as an argument, but && short-circuits. If isSpinnerSelected
     * returns false, isHallSpinnerCorrect is not called and the hall label keeps its previous
     * state.
     */
    private fun areSpinnersCorrect(): Boolean {
        return isSpinnerSelected(isSexSpinnerCorrect(), binding.b2cHallSpinner.asProvider) &&
            isHallSpinnerCorrect()
    }

    /**
     * Infix and evaluates both if-expressions, so both labels always update. For example, checkbox
     * 2 unchecked and checkbox 3 checked shows only the first label and gives false and true,
     * which is false.
     */
    private fun areCheckboxesCorrect() =
        if (binding.registrationGermanyB2cCheckbox2.isChecked) {
            binding.registrationGermanyB2cCheckbox2RequiredTv.root.goneAnimated()
            true
        } else {
            binding.registrationGermanyB2cCheckbox2RequiredTv.root.visibleAnimated()
            false
        } and
            if (binding.registrationGermanyB2cCheckbox3.isChecked) {
                binding.registrationGermanyB2cCheckbox3RequiredTv.root.goneAnimated()
                true
            } else {
                binding.registrationGermanyB2cCheckbox3RequiredTv.root.visibleAnimated()
                false
            }

    /**
     * True only when no field in either list is filled and the sex spinner is still on
     * FIRST_ITEM_ID. Any entered text or a chosen sex makes it return false.
     */
    override fun canAbortRegistrationWithoutPopup(): Boolean =
        allFieldsList().all { // Popup when any of fields is filled
            !FormValidationUtils.checkIfFilled(
                it.editText,
                it.isPhoneNr
            )
        } and !isAnySexSpinnerSelected()

    /**
     * Joins both lists, so the shared name, surname and email views appear twice among the nine
     * entries. The duplicates do not change the result of all().
     */
    private fun allFieldsList(): MutableList<FieldForm> {
        val list = mutableListOf<FieldForm>()
        list.addAll(b2bFieldList)
        list.addAll(b2cFieldList)
        return list
    }

    /**
     * Only the sex spinner counts here; hall spinner selections are not checked.
     */
    private fun isAnySexSpinnerSelected() = binding.sexSpinner.selectedItemId != FIRST_ITEM_ID
}
