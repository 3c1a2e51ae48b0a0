/*
 * This is the last page of the Russian registration flow. When asked whether its fields are filled
 * correctly, it checks the password length. If the check passes, it reads the three earlier pages
 * of the activity's view pager into the shared dataManager, builds a registration body and sends
 * it through the view model. Success leads to logIn and failure to handleError plus a toast.
 * fragmentChanged copies the B2B person data or the B2C customer data, depending on which mode is
 * selected.
 */
package net.elraria.ui.registration.russia

import androidx.appcompat.widget.AppCompatSpinner
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.ExtraPersonBinding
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


    override fun areFieldsCorrectFilled(): Boolean {
        // The length check on the password field, with 8 passed as the length argument, is the
        // return value; the also block adds only side effects and never changes the result.
        return FormValidationUtils.isEditTextLengthCorrect(binding.passwordEt, binding.passwordInputLayout, context, 8)
                .also {
                    // The button is disabled before branching, so a repeated tap cannot start a
                    // second registration while one is pending. This method re-enables it only
                    // when the length check fails.
                    binding.nextButton.disable()
                    if(it) {
                        val user = createRegistrationBodyRussia()

                        // The subscription is added to fragmentDisposables, so it is disposed
                        // together with the fragment's other subscriptions. The error message may
                        // be null and is passed as-is to both handleError and the toast.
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
                        binding.nextButton.enable()
                    }
                }
    }


    /**
     * Reads straight from the views of the first three pages, so all of them must still have
     * views; their bindings throw otherwise. Writes every value into the shared dataManager before
     * building the body.
     */
    private fun createRegistrationBodyRussia(): UserRegistrationBody {
        // Pages are fetched by fixed adapter positions 0, 1 and 2 and cast to the Russian page
        // types. A different adapter order would throw ClassCastException.
        val registrationRussiaFirstFragment = getFirstFragmentFromAdapter()
        val registrationRussiaSecondFragment = getSecondFragmentFromAdapter()
        val registrationRussiaThirdFragment = getThirdFragmentFromAdapter()
        val dataManager = this.dataManager
        val password = binding.passwordEt.text()

        // In B2B mode the person comes from the first page, the company, hall and delivery address
        // from the second, and the extra people and consents from the third. In B2C mode every
        // value, the hall included, comes from the first page.
        if (isB2bSelected()) {
            dataManager.b2bPersonData.apply {
                name = registrationRussiaFirstFragment.binding.b2bCompanyNameEt.text()
                patronymic = registrationRussiaFirstFragment.binding.b2bPatronymicEt.text()
                surname = registrationRussiaFirstFragment.binding.b2bSurnameEt.text()
                email = registrationRussiaFirstFragment.binding.b2bEmailEt.text()
                phone = registrationRussiaFirstFragment.binding.b2bPhoneEt.textWithoutPhonePrefix()
            }
            // The hall list and spinner are taken from the second page here but from the first
            // page in the B2C branch, because each mode shows its own spinner.
            dataManager.hallNr = getHallNrFromSpinner(registrationRussiaSecondFragment.halls, registrationRussiaSecondFragment.binding.b2bHallSpinner.spinner)
            dataManager.b2bCompanyData.apply {
                name = registrationRussiaSecondFragment.binding.companyNameEt.text()
                // The INN field is stored in nip and the KPP field in regon.
                nip = registrationRussiaSecondFragment.binding.companyInnEt.text()
                regon = registrationRussiaSecondFragment.binding.companyKppEt.text()
                city = registrationRussiaSecondFragment.binding.companyCityEt.text()
                postcode = registrationRussiaSecondFragment.binding.companyPostcodeEt.text()
                street = registrationRussiaSecondFragment.binding.companyStreetEt.text()
                phone = registrationRussiaSecondFragment.binding.companyPhoneEt.textWithoutPhonePrefix()
                fax = registrationRussiaSecondFragment.binding.companyFaxEt.text()
            }
            // The checkbox state is stored first because the block below reads it back from
            // dataManager to decide whether to copy the delivery fields.
            dataManager.isCardDeliverySameLikeCompany = registrationRussiaSecondFragment.binding.deliveryAddressSameLikeCompanyCb.isChecked
            dataManager.additionalCompanyForDelivery.apply {
                // When the checkbox is checked, additionalCompanyForDelivery is left untouched, so
                // it keeps any values it already held.
                if (!dataManager.isCardDeliverySameLikeCompany) {
                    city = registrationRussiaSecondFragment.binding.deliveryCityEt.text()
                    postcode = registrationRussiaSecondFragment.binding.deliveryPostcodeEt.text()
                    street = registrationRussiaSecondFragment.binding.deliveryStreetEt.text()
                    phone = registrationRussiaSecondFragment.binding.deliveryPhoneEt.textWithoutPhonePrefix()
                    fax = registrationRussiaSecondFragment.binding.deliveryFaxEt.text()
                }
            }

            // Extra people are written before the consents; both end up in the same dataManager
            // that setupForB2b reads.
            addExtraPeopleToRegistration(dataManager, registrationRussiaThirdFragment.extraPeople)
            dataManager.b2bCompanyData.consents.apply {
                acceptTerms = registrationRussiaThirdFragment.binding.registrationRussiaB2bCheckbox1.isChecked
                smsNewsletter = registrationRussiaThirdFragment.binding.registrationRussiaB2bCheckbox2.isChecked
                mailNewsletter = registrationRussiaThirdFragment.binding.registrationRussiaB2bCheckbox3.isChecked
            }

            // A new UserRegistrationBodyManager wraps the filled dataManager; the password is
            // passed separately because it is never stored in dataManager.
            return UserRegistrationBodyManager(dataManager).setupForB2b(password)
        } else {
            dataManager.b2cCustomerData.apply {
                name = registrationRussiaFirstFragment.binding.b2cNameEt.text()
                patronymic = registrationRussiaFirstFragment.binding.b2cPatronymicEt.text()
                surname = registrationRussiaFirstFragment.binding.b2cSurnameEt.text()
                email = registrationRussiaFirstFragment.binding.b2cEmailEt.text()
                phone = registrationRussiaFirstFragment.binding.b2cPhoneEt.textWithoutPhonePrefix()
                city = registrationRussiaFirstFragment.binding.b2cCityEt.text()
                postcode =  registrationRussiaFirstFragment.binding.b2cPostcodeEt.text()
                street = registrationRussiaFirstFragment.binding.b2cJuridicalAddressEt.text()
            }
            dataManager.hallNr = getHallNrFromSpinner(registrationRussiaFirstFragment.halls, registrationRussiaFirstFragment.binding.hallSpinner.spinner)
            dataManager.b2cCustomerData.consents.apply {
                acceptTerms = registrationRussiaFirstFragment.binding.registrationRussiaB2cCheckbox1.isChecked
                smsNewsletter = registrationRussiaFirstFragment.binding.registrationRussiaB2cCheckbox2.isChecked
                mailNewsletter = registrationRussiaFirstFragment.binding.registrationRussiaB2cCheckbox3.isChecked
            }

            return UserRegistrationBodyManager(dataManager).setupForB2c(password)
        }
    }

    /**
     * The spinner and the list are offset by one: selectedItemPosition 3 reads halls[2]. Position
     * 0 has no matching hall, since index -1 is out of range.
     */
    private fun getHallNrFromSpinner(halls: List<HallData>, spinner: AppCompatSpinner): Int {
        return halls[spinner.selectedItemPosition - 1].hallNr
    }

    /**
     * Only entries whose value is true become CustomerData, in the map's iteration order. With an
     * empty map or all-false values, additionalCustomers is set to an empty array, which replaces
     * any earlier array.
     */
    private fun addExtraPeopleToRegistration(dataManager: RegistrationDataManager, extraPeople: Map<ExtraPersonBinding, Boolean>) {
        val listOfExtraPeople = mutableListOf<RegistrationDataManager.CustomerData>()

        extraPeople.forEach {
            if (it.value) {
                listOfExtraPeople.add(RegistrationDataManager.CustomerData(
                        name = it.key.extraNameEt.text(),
                        patronymic = it.key.extraPatronymicEt.text(),
                        surname = it.key.extraSurnameEt.text(),
                        email = it.key.extraEmailEt.text(),
                        phone = it.key.extraPhoneEt.textWithoutPhonePrefix()
                ))
            }
        }

        // The whole array is replaced on each call rather than appended to, so repeated
        // submissions do not duplicate people.
        dataManager.additionalCustomers = listOfExtraPeople.toTypedArray()
    }

    /**
     * The person data to copy is chosen by the same isB2bSelected check that
     * createRegistrationBodyRussia uses.
     */
    override fun fragmentChanged() {
        val dataManager = this.dataManager

        if (isB2bSelected()) {
            copyData(dataManager.b2bPersonData)
        } else {
            copyData(dataManager.b2cCustomerData)
        }
    }


    private fun getFirstFragmentFromAdapter() = viewPagerAdapter.getItem(0) as RegistrationRussiaFirstFragment
    private fun getSecondFragmentFromAdapter() = viewPagerAdapter.getItem(1) as RegistrationRussiaSecondFragment
    private fun getThirdFragmentFromAdapter() = viewPagerAdapter.getItem(2) as RegistrationRussiaThirdFragment
    /**
     * The adapter is looked up again on every access through the hosting activity's view.
     * requireContext throws when the fragment is detached, and both casts throw if the host or
     * adapter has a different type.
     */
    private val viewPagerAdapter: RussiaRegistrationAdapter
        get() {
            val viewPager = (requireContext() as RegistrationActivity).findViewById<NonSwipeableViewPager>(R.id.view_pager)
            return viewPager.adapter as RussiaRegistrationAdapter
        }
}
