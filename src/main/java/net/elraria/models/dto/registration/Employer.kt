/*
 * Holds an employer's role, name and contact for registration, and can be built directly from the
 * registration manager's customer data.
 */
package net.elraria.models.dto.registration

import net.elraria.managers.RegistrationDataManager

data class Employer(val role: String?,
                    val salutation: String?,
                    val firstname: String?,
                    val lastname: String?,
                    val contact: RegistrationContact) {

    /**
     * A null customerData still yields a non-null contact with all-null parts; gender fills
     * salutation, and the postcode goes into a PostBox with no name.
     */
    constructor(customerData: RegistrationDataManager.CustomerData?) : this(
            customerData?.role,
            customerData?.gender,
            customerData?.name,
            customerData?.surname,
            RegistrationContact(customerData?.email, null, customerData?.phone, customerData?.additionalPhoneNr, PostBox(null, customerData?.postcode))
    )
}
