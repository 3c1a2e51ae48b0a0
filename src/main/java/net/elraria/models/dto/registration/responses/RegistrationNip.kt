/*
 * Flattens a nullable RawRegistrationNip into non-null String properties, each falling back to an
 * empty string when the raw object or that field is null, so callers need no null checks.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.registration.raw.RawRegistrationNip

data class RegistrationNip(
        val raw: RawRegistrationNip?
) {
    val nip: String = raw?.nip ?: ""
    val companyName: String = raw?.companyName ?: ""
    val street: String = raw?.street ?: ""
    val houseNr: String = raw?.houseNr ?: ""
    val postcode: String = raw?.postcode ?: ""
    val city: String = raw?.city ?: ""
    val regon: String = raw?.regon ?: ""
    val phone: String = raw?.phone ?: ""
    val extraPhone: String = raw?.extraPhone ?: ""
    val email: String = raw?.email ?: ""
}
