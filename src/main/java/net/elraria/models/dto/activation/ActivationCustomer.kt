/*
 * Customer data for card activation, where contact and address are optional and consents default
 * to empty.
 */
package net.elraria.models.dto.activation

class ActivationCustomer (
    val cardNr: Long,
    val firstname: String,
    val lastname: String,
    val contact: ActivationContact? = null,
    val address: Address? = null,
    val consents: Consents = Consents()
    )
