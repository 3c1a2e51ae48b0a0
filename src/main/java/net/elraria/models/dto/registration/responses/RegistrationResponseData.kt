/*
 * Flattens nullable raw registration data into non-null properties, using an empty string as the
 * fallback whenever the raw object or a String field is null.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.registration.raw.RawRegistrationResponseData

data class RegistrationResponseData(
        val raw: RawRegistrationResponseData?
) {
    val companyName: String = raw?.companyName ?: ""
    val name: String = raw?.name ?: ""
    val lastname: String = raw?.lastname ?: ""
    val cardNr: String = raw?.cardNr ?: ""
    /**
     * The one Int field falls back to 0, so a missing hall number reads the same as 0.
     */
    val hallNr: Int = raw?.hallNr ?: 0
    val nip: String = raw?.nip ?: ""
    val regon: String = raw?.regon ?: ""
    val city: String = raw?.city ?: ""
    val street: String = raw?.street ?: ""
    val postcode: String = raw?.postcode ?: ""
}
