/*
 * Second registration step for Russia: company details, an optional separate delivery address and
 * a hall choice, all checked before the user may continue. setupUi loads the halls and wires the
 * checkbox, field listeners and phone inputs, reading the views through binding. The lazily built
 * field list is shared by the listener setup and by areFieldsCorrectFilled. The checkbox state
 * decides both whether the delivery block is shown and whether its fields are validated.
 */
package net.elraria.ui.registration.russia

import org.koin.androidx.viewmodel.ext.android.viewModel

import io.reactivex.rxkotlin.subscribeBy

import android.view.LayoutInflater
import android.view.ViewGroup

import net.elraria.databinding.FragmentRegistrationRussiaSecondB2bBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.asProvider
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction
import net.elraria.extensions.setHalls
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils

import timber.log.Timber

class RegistrationRussiaSecondFragment : RegistrationBaseFragment<FragmentRegistrationRussiaSecondB2bBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationRussiaSecondB2bBinding.inflate(inflater, container, false)

    private val viewModel: RegistrationRussiaViewModel by viewModel()

    override fun childViewModel(): RegistrationViewModel = viewModel

    /**
     * Built lazily so binding is read only on first use, in setupUi. Fields flagged isB2b form the
     * delivery-address group, and minLength sets the shortest valid input, such as 10 for the INN.
     */
    private val fieldList: List<FieldForm> by lazy {
        listOf(
            FieldForm(binding.companyNameEt, binding.companyNameInputLayout),
            FieldForm(binding.companyInnEt, binding.companyInnInputLayout, minLength = 10),
            FieldForm(binding.companyCityEt, binding.companyCityInputLayout),
            FieldForm(binding.companyPostcodeEt, binding.companyPostcodeInputLayout, minLength = 6),
            FieldForm(binding.companyStreetEt, binding.companyStreetInputLayout),
            FieldForm(binding.companyPhoneEt, binding.companyPhoneInputLayout, isPhoneNr = true, minLength = 9),
            FieldForm(binding.deliveryCityEt, binding.deliveryCityInputLayout, isB2b = true),
            FieldForm(binding.deliveryPostcodeEt, binding.deliveryPostcodeInputLayout, isB2b = true, minLength = 6),
            FieldForm(binding.deliveryStreetEt, binding.deliveryStreetInputLayout, isB2b = true),
            FieldForm(binding.deliveryPhoneEt, binding.deliveryPhoneInputLayout, isB2b = true, isPhoneNr = true, minLength = 9)
        )
    }

    /**
     * Empty until the hall request succeeds, then replaced by the loaded list.
     */
    var halls: List<HallData> = listOf()

    //--------------------------------------------

    override fun setupUi() {

        // Called first so the next button is disabled before any listener can react.
        getHalls()

        setDeliveryAddressCheckboxListener()
        setFieldsListeners(fieldList, binding.russiaRegistrationSecondRoot)

        // Both phone fields get the same country-code watcher and digit restriction.
        binding.companyPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }

        binding.deliveryPhoneEt.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    private fun setDeliveryAddressCheckboxListener() {
        // Hiding the delivery block here matches the validation filter, which skips the isB2b
        // fields while the box is checked.
        binding.deliveryAddressSameLikeCompanyCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.deliveryAddressLl.goneAnimated()
            } else {
                binding.deliveryAddressLl.visibleAnimated()
            }
        }
    }

    private fun getHalls() {
        // The button is enabled again only in onSuccess, so if the request fails it stays
        // disabled, because onError only logs.
        binding.nextButton.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                },
                onSuccess = {
                    val data = it.data
                    binding.b2bHallSpinner.spinner.setHalls(data.toMutableList())
                    halls = data
                    binding.nextButton.enable()
                }
            )
            .addTo(fragmentDisposables)
    }

    //--------------------------------------------

    override fun areFieldsCorrectFilled(): Boolean {
        // Starts true and is only ever set to false, so one failing field fails the whole check.
        var areFieldsCorrect = true
        val isChecked = binding.deliveryAddressSameLikeCompanyCb.isChecked

        // When the delivery address equals the company address, the delivery fields are skipped
        val fieldFormsToCheck = fieldList.filter {
            // Traced with the box checked: isChecked.not() is false, so only fields whose isB2b is
            // false pass, giving the six company fields. Unchecked, all ten fields pass.
            when {
                isChecked.not() -> true
                else -> isChecked.not() == it.isB2b
            }
        }

        // The loop does not stop at the first failure, so every invalid field is flagged, and
        // scrollToTopOfErrorPosition runs once for each failing field.
        fieldFormsToCheck.forEach {
            if (!FormValidationUtils.isEditTextLengthCorrect(it.editText, it.inputLayout, context, minLength = it.minLength, isPhoneNumber = it.isPhoneNr)) {
                scrollToTopOfErrorPosition(binding.russiaRegistrationSecondRoot, it.inputLayout)
                areFieldsCorrect = false
            }
        }

        // The spinner check takes the result so far and its return value replaces it.
        areFieldsCorrect = isSpinnerSelected(areFieldsCorrect, binding.b2bHallSpinner.asProvider)

        return areFieldsCorrect
    }

    companion object {
        fun newInstance() = RegistrationRussiaSecondFragment()
    }
}
