/*
 * Company data sent with a registration: name, description, identifiers, VAT flag, contact,
 * address, delivery, consents and industry.
 */
package net.elraria.models.dto.registration

import net.elraria.models.dto.activation.Address
import net.elraria.models.dto.activation.Consents

/**
 * Contact, address and delivery must be given, while every other field may be null.
 */
data class RegistrationCompany(
        val name: String?,
        val description: String?,
        val nip: String?,
        val regon: String?,
        val vat: Boolean?,
        val contact: RegistrationContact,
        val address: Address,
        val delivery: Delivery,
        val consents: Consents?,
        val industry: Int?
)
