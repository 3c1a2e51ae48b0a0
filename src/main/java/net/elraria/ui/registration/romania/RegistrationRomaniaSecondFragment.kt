/*
 * Second step of a Romania registration flow. It shows either four authorized-person fields (B2B)
 * or a hall spinner (B2C), plus four consent checkboxes, and copies what was entered into the
 * shared dataManager. setupUi starts the hall fetch, keeping the next button disabled until it
 * succeeds, and wires field listeners and phone input handling. fragmentChanged switches the
 * visible section on isB2bSelected and relabels checkbox 4. areFieldsCorrectFilled validates
 * whichever section is active and requires checkbox 4, then writes the current values into
 * dataManager.
 */
package net.elraria.ui.registration.romania

import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentRegistrationRomaniaSecondBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.asProvider
import net.elraria.extensions.getHallNr
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setHalls
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.managers.RegistrationDataManager
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Suppress("TooManyFunctions")
class RegistrationRomaniaSecondFragment :
    RegistrationBaseFragment<FragmentRegistrationRomaniaSecondBinding>() {

    private val viewModel by viewModel<RegistrationRomaniaViewModel>()
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?):
        FragmentRegistrationRomaniaSecondBinding =
        FragmentRegistrationRomaniaSecondBinding.inflate(inflater, container, false)

    /**
     * Gives the base class the same Koin-provided instance this fragment uses to fetch halls.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel

    /**
     * Mirrors the spinner's contents, so getHallNr can map the selected position back to a hall;
     * it stays empty until the fetch succeeds.
     */
    var halls: List<HallData> = listOf()
    /**
     * Built lazily so binding is read on first use, in setupUi, rather than at construction.
     * Bounds: name 3 to 12 characters, surname 3 to 16, phone at least 9; email has no length
     * limits set.
     */
    private val b2bFieldList by lazy {
        with(binding) {
            listOf(
                FieldForm(
                    editText = authorizedNameEt,
                    inputLayout = authorizedNameInputLayout,
                    minLength = 3,
                    maxLength = 12
                ),
                FieldForm(
                    editText = authorizedSurnameEt,
                    inputLayout = authorizedSurnameInputLayout,
                    minLength = 3,
                    maxLength = 16
                ),
                FieldForm(
                    editText = authorizedEmailEt,
                    inputLayout = authorizedEmailInputLayout,
                    isEmail = true
                ),
                FieldForm(
                    editText = authorizedPhoneEt,
                    inputLayout = authorizedPhoneInputLayout,
                    minLength = 9,
                    isPhoneNr = true
                )
            )
        }
    }

    override fun setupUi() {
        with(binding) {
            // Runs first so the next button is disabled before any other setup.
            loadRegistrationHalls()

            addClickableTexts()

            setEmailListeners(authorizedEmailEt, authorizedEmailInputLayout)
            setFieldsListeners(b2bFieldList, rootView = romaniaRegistrationSecondRoot)

            authorizedPhoneEt.setCountryCodeWatcher()
            authorizedPhoneEt.setDigitRestriction()
        }
    }

    private fun addClickableTexts() {
        // Skipped when the fragment has no context, leaving the consent text unlinked.
        context?.let { prefixContext ->
            ClickableTextUtils.setTextClickable(
                textId = R.string.registration_romania_consents_info,
                spanTextId = R.string.registration_romania_consents_info_underline,
                textView = binding.registrationRomaniaConsentsInfo,
                WrapperActivity.defaultIntent(prefixContext, "regulations-ecommerce"),
                prefixContext
            )
        }
    }

    private fun loadRegistrationHalls() {
        // On error the failure is only logged, so the button stays disabled.
        binding.nextButton.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                },
                onSuccess = {
                    fetchHallsSuccess(it.data)
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun fetchHallsSuccess(newHalls: List<HallData>) {
        updateHallsInSpinner(newHalls)
        // Must follow updateHallsInSpinner, which assigns halls; swapped, it would read the
        // previous list.
        setSelectedHallFromDataManagerInSpinner(halls, binding.b2cHallSpinner.spinner)
        binding.nextButton.enable()
    }

    private fun updateHallsInSpinner(newHalls: List<HallData>) = with(binding) {
        // Passes the provider a mutable copy of the fetched list.
        b2cHallSpinner.asProvider.setHalls(newHalls.toMutableList())
        halls = newHalls
    }

    override fun areFieldsCorrectFilled(): Boolean {
        var fieldsAreCorrect = true
        with(binding) {
            if (isB2bSelected()) {
                // forEach checks every field instead of stopping at the first failure, so each
                // invalid field shows its error and triggers a scroll.
                b2bFieldList.forEach { field ->
                    if (!FormValidationUtils.isEditTextLengthCorrect(
                            field.editText,
                            field.inputLayout,
                            context,
                            field.minLength,
                            field.maxLength,
                            field.isPhoneNr,
                            isServerValidation = field.isServerValidation
                        )
                    ) {
                        scrollToTopOfErrorPosition(romaniaRegistrationSecondRoot, field.inputLayout)
                        fieldsAreCorrect = false
                    }
                }
            } else {
                // In B2C mode, the spinner check alone sets the result.
                fieldsAreCorrect = isSpinnerSelected(true, b2cHallSpinner.asProvider)
            }
            // Checkbox 4 is required in both modes. If it is unchecked, its hint appears and the
            // result becomes false even when every field passed.
            if (registrationRomaniaCheckbox4.isChecked) {
                registrationRomaniaCheckbox4RequiredTv.root.goneAnimated()
            } else {
                registrationRomaniaCheckbox4RequiredTv.root.visibleAnimated()
                fieldsAreCorrect = false
            }
            // Runs whether or not validation passed, so invalid or partial input is still stored.
            updateDataManager()
        }
        return fieldsAreCorrect
    }

    private fun updateDataManager() {
        if (isB2bSelected()) updateDataManagerForB2b() else updateDataManagerForB2c()
    }

    private fun updateDataManagerForB2c() = with(binding) {
        // Resolves the hall number from the current halls list. While that list is empty, the
        // result depends only on getHallNr.
        dataManager.hallNr = b2cHallSpinner.spinner.getHallNr(halls)
        updateConsents(dataManager.b2cCustomerData.consents)
    }

    private fun updateDataManagerForB2b() = with(binding) {
        dataManager.b2bPersonData.apply {
            name = authorizedNameEt.text()
            surname = authorizedSurnameEt.text()
            email = authorizedEmailEt.text()
            phone = authorizedPhoneEt.textWithoutPhonePrefix()
            // Reads the same field as phone, so both properties get the same number.
            additionalPhoneNr = authorizedPhoneEt.textWithoutPhonePrefix()
            updateConsents(consents)
        }
        // Makes the with block yield Unit instead of the B2bPersonData that apply returns.
        return@with
    }

    /**
     * Writes to whichever ConsentData is passed in. Checkboxes 1 to 3 map to phone, SMS and mail
     * newsletters, and checkbox 4 maps to terms acceptance.
     */
    private fun updateConsents(consents: RegistrationDataManager.ConsentData) =
        with(binding) {
            consents.phoneNewsletter = registrationRomaniaCheckbox1.isChecked
            consents.smsNewsletter = registrationRomaniaCheckbox2.isChecked
            consents.mailNewsletter = registrationRomaniaCheckbox3.isChecked
            consents.acceptTerms = registrationRomaniaCheckbox4.isChecked
        }

    /**
     * The explicit Unit type keeps the with block's last expression from setting the return type.
     */
    override fun fragmentChanged(): Unit = with(binding) {
        if (isB2bSelected()) {
            b2cHallSpinner.root.gone()
            registrationRomaniaB2cConsentsExtraInfo.gone()
            b2bForms.visible()
            registrationRomaniaB2bExtraDocuments.visible()
            // The B2B label is plain text, and index 1 is passed to makeSingleCharRed. The B2C
            // branch passes index 0.
            registrationRomaniaCheckbox4.setText(R.string.registration_romania_checkbox_4_b2b)
            context?.let {
                ClickableTextUtils.makeSingleCharRed(registrationRomaniaCheckbox4, 1, it)
            }
        } else {
            b2bForms.gone()
            registrationRomaniaB2bExtraDocuments.gone()
            b2cHallSpinner.root.visible()
            registrationRomaniaB2cConsentsExtraInfo.visible()
            context?.let {
                // Sets checkbox 4's label with a tappable span that opens the regulations page in
                // WrapperActivity.
                ClickableTextUtils.setTextClickable(
                    textId = R.string.registration_romania_checkbox_4_b2c,
                    spanTextId = R.string.registration_romania_checkbox_4_b2c_underline,
                    textView = registrationRomaniaCheckbox4,
                    WrapperActivity.defaultIntent(it, "regulations-ecommerce"),
                    it
                )
                ClickableTextUtils.makeSingleCharRed(registrationRomaniaCheckbox4, 0, it)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its state from dataManager and the view model.
         */
        fun newInstance() = RegistrationRomaniaSecondFragment()
    }
}
