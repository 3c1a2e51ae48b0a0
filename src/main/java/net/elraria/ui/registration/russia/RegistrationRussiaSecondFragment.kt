package net.elraria.ui.registration.russia

import org.koin.androidx.viewmodel.ext.android.viewModel

import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.fragment_registration_russia_second_b2b.*

import net.elraria.R
import net.elraria.extensions.addTo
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

class RegistrationRussiaSecondFragment : RegistrationBaseFragment() {

    override var layoutFile = R.layout.fragment_registration_russia_second_b2b

    private val viewModel: RegistrationRussiaViewModel by viewModel()

    override fun childViewModel(): RegistrationViewModel = viewModel

    /**
     * Lazy because the synthetic views exist only after the layout is inflated. First access must
     * come after that, as in setupUi.
     */
    private val fieldList: List<FieldForm> by lazy {
        listOf(
            FieldForm(company_name_et, company_name_input_layout),
            FieldForm(company_inn_et, company_inn_input_layout, minLength = 10),
            FieldForm(company_city_et, company_city_input_layout),
            FieldForm(company_postcode_et, company_postcode_input_layout, minLength = 6),
            FieldForm(company_street_et, company_street_input_layout),
            FieldForm(company_phone_et, company_phone_input_layout, isPhoneNr = true, minLength = 9),
            FieldForm(delivery_city_et, delivery_city_input_layout, isB2b = true),
            FieldForm(delivery_postcode_et, delivery_postcode_input_layout, isB2b = true, minLength = 6),
            FieldForm(delivery_street_et, delivery_street_input_layout, isB2b = true),
            FieldForm(delivery_phone_et, delivery_phone_input_layout, isB2b = true, isPhoneNr = true, minLength = 9)
        )
    }

    /**
     * Empty until the hall request succeeds.
     */
    var halls: List<HallData> = listOf()

    //--------------------------------------------

    override fun setupUi() {

        getHalls()

        setDeliveryAddressCheckboxListener()
        setFieldsListeners(fieldList, russia_registration_second_root)

        company_phone_et.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }

        delivery_phone_et.apply {
            setCountryCodeWatcher()
            setDigitRestriction()
        }
    }

    private fun setDeliveryAddressCheckboxListener() {
        delivery_address_same_like_company_cb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                delivery_address_ll.goneAnimated()
            } else {
                delivery_address_ll.visibleAnimated()
            }
        }
    }

    private fun getHalls() {
        // The next button stays disabled until the halls have loaded. On error it is only logged,
        // so the button remains disabled.
        next_button.disable()
        viewModel.fetchRegistrationHalls()
            .subscribeBy(
                onError = {
                    Timber.e("Problem with server: ${it.message}")
                },
                onSuccess = {
                    val data = it.data
                    b2b_hall_spinner.setHalls(data.toMutableList())
                    halls = data
                    next_button.enable()
                }
            )
            .addTo(fragmentDisposables)
    }

    //--------------------------------------------

    override fun areFieldsCorrectFilled(): Boolean {
        var areFieldsCorrect = true
        val isChecked = delivery_address_same_like_company_cb.isChecked

        // When the delivery address equals the company address, the delivery fields are skipped
        val fieldFormsToCheck = fieldList.filter {
            // Unchecked keeps all ten fields. Checked keeps only the six with isB2b false, because
            // false == isB2b then holds just for company fields.
            when {
                isChecked.not() -> true
                else -> isChecked.not() == it.isB2b
            }
        }

        // Every kept field is validated with no early exit, so all invalid fields are marked at
        // once and the result is false if any fails.
        fieldFormsToCheck.forEach {
            if (!FormValidationUtils.isEditTextLengthCorrect(it.editText, it.inputLayout, context, minLength = it.minLength, isPhoneNr = it.isPhoneNr)) {
                scrollToTopOfErrorPosition(russia_registration_second_root, it.inputLayout)
                areFieldsCorrect = false
            }
        }

        // The earlier result is passed in so that a missing hall selection can only turn the
        // outcome false, never back to true.
        areFieldsCorrect = isSpinnerSelected(areFieldsCorrect, b2b_hall_spinner)

        return areFieldsCorrect
    }

    companion object {
        fun newInstance() = RegistrationRussiaSecondFragment()
    }
}
