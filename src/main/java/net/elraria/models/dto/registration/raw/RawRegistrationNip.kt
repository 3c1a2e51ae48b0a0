/*
 * Plain holder for company contact and address fields; only extraPhone is declared nullable, every
 * other field is a required String.
 */
package net.elraria.models.dto.registration.raw

data class RawRegistrationNip(
    val nip: String,
    val companyName: String,
    val street: String,
    val houseNr: String,
    val postcode: String,
    val city: String,
    val regon: String,
    val phone: String,
    val extraPhone: String?,
    val email: String
)
