/*
 * Describes the person being registered, combining name fields with contact, address and consent
 * data from the activation models.
 */
package net.elraria.models.dto.registration

import net.elraria.models.dto.activation.Address
import net.elraria.models.dto.activation.Consents

/**
 * Only contact is non-nullable; every other field may be null.
 */
data class RegistrationCustomer(
    val role: String?,
    val salutation: String?,
    val firstname: String?,
    val lastname: String?,
    val contact: RegistrationContact,
    val address: Address?,
    val consents: Consents?
)
