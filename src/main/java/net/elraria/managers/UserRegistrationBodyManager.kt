/*
 * Turns the form data held in RegistrationDataManager into a UserRegistrationBody in one of two
 * shapes: with company data (type 1) or without it (type 2, company null). Both shapes share the
 * hall number, the person-collection delivery card, the employee list and an account built from
 * the person's email and the given password. The private helpers map the manager's data into
 * nested address, contact, consents and delivery objects. setupForB2c also writes a role into the
 * manager's B2C data, and that change stays after the call.
 */
package net.elraria.managers

import net.elraria.managers.RegistrationDataManager.CompanyData
import net.elraria.managers.RegistrationDataManager.ConsentData
import net.elraria.managers.RegistrationDataManager.CustomerData
import net.elraria.models.dto.activation.Account
import net.elraria.models.dto.activation.Address
import net.elraria.models.dto.activation.Consents
import net.elraria.models.dto.registration.Delivery
import net.elraria.models.dto.registration.Employer
import net.elraria.models.dto.registration.Hall
import net.elraria.models.dto.registration.PostBox
import net.elraria.models.dto.registration.RegistrationCompany
import net.elraria.models.dto.registration.RegistrationContact
import net.elraria.models.dto.registration.RegistrationCustomer
import net.elraria.models.dto.registration.UserRegistrationBody

@Suppress("PrivatePropertyName")
class UserRegistrationBodyManager(val manager: RegistrationDataManager) {

    /**
     * The customer comes from b2bPersonData with its own consents, while the company uses the
     * consents of b2bCompanyData.
     */
    fun setupForB2b(password: String): UserRegistrationBody {
        return UserRegistrationBody(
            type = REGISTRATION_WITH_COMPANY_DATA,
            hall = Hall(manager.hallNr),
            deliveryCard = DELIVERY_CARD_BY_PERSON_COLLECTION,
            company = getCompany(manager.b2bCompanyData.consents),
            customer = getCustomer(manager.b2bPersonData, manager.b2bPersonData.consents),
            employees = getEmployees(manager.additionalCustomers),
            account = Account(manager.b2bPersonData.email, password)
        )
    }

    fun setupForB2c(password: String): UserRegistrationBody {
        // The role must be set before getCustomer reads sourceData.role, so the B2C customer is
        // sent with the role OWNER.
        manager.b2cCustomerData.role = ROLE_FOR_B2C

        return UserRegistrationBody(
            type = REGISTRATION_WITHOUT_COMPANY_DATA,
            hall = Hall(manager.hallNr),
            deliveryCard = DELIVERY_CARD_BY_PERSON_COLLECTION,
            company = null,
            customer = getCustomer(manager.b2cCustomerData, manager.b2cCustomerData.consents),
            employees = getEmployees(manager.additionalCustomers),
            account = Account(manager.b2cCustomerData.email, password)
        )
    }

    /**
     * The company address always comes from the main company; the delivery part depends on
     * isCardDeliverySameLikeCompany.
     */
    private fun getCompany(consents: ConsentData): RegistrationCompany {
        val mainCompany = manager.b2bCompanyData

        return RegistrationCompany(
            mainCompany.name,
            manager.companyDescription,
            mainCompany.nip,
            mainCompany.regon,
            mainCompany.isTaxpayer,
            RegistrationContact(
                email = mainCompany.email,
                phone = mainCompany.phone,
                extraPhone = mainCompany.additionalPhone,
                postbox = PostBox(mainCompany.postBox, mainCompany.postBoxCode)
            ),
            Address(mainCompany.street, mainCompany.postcode, mainCompany.city, mainCompany.region),
            getDelivery(manager.additionalCompanyForDelivery, manager.isCardDeliverySameLikeCompany),
            Consents(consents),
            manager.industryCode
        )
    }

    /**
     * The address is sent as null when isAllNull returns true for it, and the consents pass
     * through checkIfAllDefault before being sent.
     */
    private fun getCustomer(sourceData: CustomerData, consents: ConsentData): RegistrationCustomer {
        val address = Address(
            sourceData.street, sourceData.postcode, sourceData.city, sourceData.region
        )

        return RegistrationCustomer(
            sourceData.role,
            sourceData.gender,
            sourceData.name,
            sourceData.surname,
            RegistrationContact(
                email = sourceData.email,
                phone = sourceData.phone,
                extraPhone = sourceData.additionalPhoneNr
            ),
            if (address.isAllNull()) null else address,
            Consents(consents).checkIfAllDefault()
        )
    }

    private fun getDelivery(additionalCompany: CompanyData, isCardDeliverySameLikeCompany: Boolean): Delivery {
        // When the card goes to the company address, only code 0 is sent. Otherwise code 1 is sent
        // with the name, address and contact of additionalCompany, and that contact carries no
        // postbox, unlike the company's own.
        return if (isCardDeliverySameLikeCompany) {
            Delivery(DELIVERY_ADDRESS_SAME_LIKE_COMPANY)
        } else {
            Delivery(
                DELIVERY_ADDRESS_DIFFERENT,
                additionalCompany.name,
                Address(
                    additionalCompany.street,
                    additionalCompany.postcode,
                    additionalCompany.city,
                    additionalCompany.region
                ),
                RegistrationContact(
                    email = additionalCompany.email,
                    phone = additionalCompany.phone,
                    extraPhone = additionalCompany.additionalPhone
                )
            )
        }
    }

    /**
     * Null slots and entries that fail checkIfExtraPeopleFiledNotEmpty are skipped. For example,
     * [null, filled, unfilled] yields one Employer; when none remain, null is returned instead of
     * an empty list.
     */
    private fun getEmployees(employees: Array<CustomerData?>): List<Employer>? {
        val result = mutableListOf<Employer>()

        employees.forEach {
            if (it != null && it.checkIfExtraPeopleFiledNotEmpty()) {
                result.add(Employer(it))
            }
        }

        return if (result.isEmpty()) null else result
    }

    companion object {
        // Registration
        private const val REGISTRATION_WITH_COMPANY_DATA = 1
        /**
         * These type codes are sent in the body: 1 with company data, 2 without.
         */
        private const val REGISTRATION_WITHOUT_COMPANY_DATA = 2
        private const val ROLE_FOR_B2C = "OWNER"

        // Delivery
        private const val DELIVERY_CARD_BY_POST = 1
        private const val DELIVERY_CARD_BY_PERSON_COLLECTION = 0
        /**
         * These delivery address codes are used by getDelivery: 0 for the company address, 1 for a
         * different one.
         */
        private const val DELIVERY_ADDRESS_SAME_LIKE_COMPANY = 0
        private const val DELIVERY_ADDRESS_DIFFERENT = 1
    }
}
