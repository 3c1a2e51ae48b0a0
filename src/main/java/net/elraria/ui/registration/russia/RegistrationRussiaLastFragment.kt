package net.elraria.ui.registration.russia

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.showToast
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.managers.RegistrationDataManager
import net.elraria.managers.UserRegistrationBodyManager
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.ui.registration.RegistrationActivity
import net.elraria.ui.registration.RegistrationLastScreenFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.views.NonSwipeableViewPager
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationRussiaLastFragment: RegistrationLastScreenFragment() {

    companion object {

        fun newInstance() = RegistrationRussiaLastFragment()
    }

    private val viewModel: RegistrationRussiaViewModel by viewModel()

    override fun childViewModel(): RegistrationViewModel = viewModel


    /**
     * Returns only the password check result; registration runs asynchronously and reports through
     * handleError or logIn.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        return FormValidationUtils.isEditTextLengthCorrect(requireView().findViewById<TextInputEditText>(R.id.password_et), requireView().findViewById<TextInputLayout>(R.id.password_input_layout), context, 8)
                .also {
                    // Disabled before the check so a second tap cannot start another registration
                    // while this one is in flight.
                    requireView().findViewById<MaterialButton>(R.id.next_button).disable()
                    if(it) {
                        val user = createRegistrationBodyRussia()

                        // Tied to fragmentDisposables so the request is disposed with the
                        // fragment's disposables.
                        viewModel.registerUser(user)
                                .subscribeBy(
                                        onError = {
                                            handleError(it.message)
                                            context?.showToast(it.message)
                                        },
                                        onSuccess = {
                                            logIn(viewModel)
                                        }
                                )
                                .addTo(fragmentDisposables)
                    } else {
                        // Re-enabled only when the password check fails, so the user can correct
                        // it and retry.
                        requireView().findViewById<MaterialButton>(R.id.next_button).enable()
                    }
                }
    }


    /**
     * Reads straight from the views of the first three pages, so all of them must still have
     * views; requireView throws otherwise. Writes every value into the shared dataManager before
     * building the body.
     */
    private fun createRegistrationBodyRussia(): UserRegistrationBody {
        val registrationRussiaFirstFragment = getFirstFragmentFromAdapter()
        val registrationRussiaSecondFragment = getSecondFragmentFromAdapter()
        val registrationRussiaThirdFragment = getThirdFragmentFromAdapter()
        val dataManager = this.dataManager
        val password = requireView().findViewById<TextInputEditText>(R.id.password_et).text()

        // The B2B and B2C branches fill separate parts of dataManager; the unused branch's data is
        // left as it was.
        if (isB2bSelected()) {
            dataManager.b2bPersonData.apply {
                name = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2b_company_name_et).text()
                patronymic = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2b_patronymic_et).text()
                surname = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2b_surname_et).text()
                email = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2b_email_et).text()
                phone = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2b_phone_et).textWithoutPhonePrefix()
            }
            // In B2B the hall spinner lives on the second page, while in B2C it is on the first
            // page.
            dataManager.hallNr = getHallNrFromSpinner(registrationRussiaSecondFragment.halls, registrationRussiaSecondFragment.requireView().findViewById<View>(R.id.b2b_hall_spinner).findViewById<AppCompatSpinner>(R.id.spinner))
            dataManager.b2bCompanyData.apply {
                name = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_name_et).text()
                nip = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_inn_et).text()
                regon = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_kpp_et).text()
                city = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_city_et).text()
                postcode = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_postcode_et).text()
                street = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_street_et).text()
                phone = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_phone_et).textWithoutPhonePrefix()
                fax = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.company_fax_et).text()
            }
            dataManager.isCardDeliverySameLikeCompany = registrationRussiaSecondFragment.requireView().findViewById<AppCompatCheckBox>(R.id.delivery_address_same_like_company_cb).isChecked
            // When the delivery address matches the company's, these fields are not touched and
            // keep whatever they last held.
            dataManager.additionalCompanyForDelivery.apply {
                if (!dataManager.isCardDeliverySameLikeCompany) {
                    city = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.delivery_city_et).text()
                    postcode = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.delivery_postcode_et).text()
                    street = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.delivery_street_et).text()
                    phone = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.delivery_phone_et).textWithoutPhonePrefix()
                    fax = registrationRussiaSecondFragment.requireView().findViewById<TextInputEditText>(R.id.delivery_fax_et).text()
                }
            }

            // Must run before the consents are set; it replaces additionalCustomers on every call.
            addExtraPeopleToRegistration(dataManager, registrationRussiaThirdFragment.getExtraPeople())
            dataManager.b2bCompanyData.consents.apply {
                acceptTerms = registrationRussiaThirdFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2b_checkbox_1).isChecked
                smsNewsletter = registrationRussiaThirdFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2b_checkbox_2).isChecked
                mailNewsletter = registrationRussiaThirdFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2b_checkbox_3).isChecked
            }

            return UserRegistrationBodyManager(dataManager).setupForB2b(password)
        } else {
            dataManager.b2cCustomerData.apply {
                name = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_name_et).text()
                patronymic = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_patronymic_et).text()
                surname = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_surname_et).text()
                email = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_email_et).text()
                phone = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_phone_et).textWithoutPhonePrefix()
                city = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_city_et).text()
                postcode =  registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_postcode_et).text()
                street = registrationRussiaFirstFragment.requireView().findViewById<TextInputEditText>(R.id.b2c_juridical_address_et).text()
            }
            dataManager.hallNr = getHallNrFromSpinner(registrationRussiaFirstFragment.halls, registrationRussiaFirstFragment.requireView().findViewById<View>(R.id.hall_spinner).findViewById<AppCompatSpinner>(R.id.spinner))
            dataManager.b2cCustomerData.consents.apply {
                acceptTerms = registrationRussiaFirstFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2c_checkbox_1).isChecked
                smsNewsletter = registrationRussiaFirstFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2c_checkbox_2).isChecked
                mailNewsletter = registrationRussiaFirstFragment.requireView().findViewById<AppCompatCheckBox>(R.id.registration_russia_b2c_checkbox_3).isChecked
            }

            return UserRegistrationBodyManager(dataManager).setupForB2c(password)
        }
    }

    private fun getHallNrFromSpinner(halls: List<HallData>, spinner: AppCompatSpinner): Int {
        // Spinner position 0 has no matching hall, so position 1 maps to halls[0]. A real hall
        // must be selected before this runs, as position 0 gives index -1.
        return halls[spinner.selectedItemPosition - 1].hallNr
    }

    /**
     * Only layouts mapped to true become customers, in the map's iteration order. An empty map, or
     * one with no true values, stores an empty array.
     */
    private fun addExtraPeopleToRegistration(dataManager: RegistrationDataManager, extraPeople: Map<LinearLayout, Boolean>) {
        val listOfExtraPeople = mutableListOf<RegistrationDataManager.CustomerData>()

        extraPeople.forEach {
            if (it.value) {
                listOfExtraPeople.add(RegistrationDataManager.CustomerData(
                        name = it.key.findViewById<TextInputEditText>(R.id.extra_name_et).text(),
                        patronymic = it.key.findViewById<TextInputEditText>(R.id.extra_patronymic_et).text(),
                        surname = it.key.findViewById<TextInputEditText>(R.id.extra_surname_et).text(),
                        email = it.key.findViewById<TextInputEditText>(R.id.extra_email_et).text(),
                        phone = it.key.findViewById<TextInputEditText>(R.id.extra_phone_et).textWithoutPhonePrefix()
                ))
            }
        }

        dataManager.additionalCustomers = listOfExtraPeople.toTypedArray()
    }

    /**
     * Copies the person data for whichever customer type is currently selected.
     */
    override fun fragmentChanged() {
        val dataManager = this.dataManager

        if (isB2bSelected()) {
            copyData(dataManager.b2bPersonData)
        } else {
            copyData(dataManager.b2cCustomerData)
        }
    }


    /**
     * Pages are looked up by fixed adapter position (0, 1, 2); reordering the adapter breaks these
     * casts.
     */
    private fun getFirstFragmentFromAdapter() = viewPagerAdapter.getItem(0) as RegistrationRussiaFirstFragment
    private fun getSecondFragmentFromAdapter() = viewPagerAdapter.getItem(1) as RegistrationRussiaSecondFragment
    private fun getThirdFragmentFromAdapter() = viewPagerAdapter.getItem(2) as RegistrationRussiaThirdFragment
    private val viewPagerAdapter: RussiaRegistrationAdapter
        get() {
            // Assumes the host is RegistrationActivity and its view_pager uses
            // RussiaRegistrationAdapter; the casts throw otherwise.
            val viewPager = (requireContext() as RegistrationActivity).findViewById<NonSwipeableViewPager>(R.id.view_pager)
            return viewPager.adapter as RussiaRegistrationAdapter
        }
}
