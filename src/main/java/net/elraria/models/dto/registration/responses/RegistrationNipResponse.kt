/*
 * Wraps a raw NIP response as a ServerResponse, where success means its errors field is null.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.registration.raw.RawRegistrationNipResponse

data class RegistrationNipResponse(
        val response: RawRegistrationNipResponse
) : ServerResponse() {

    /**
     * Always non-null; null raw data yields all-empty fields.
     */
    val data: RegistrationNip = RegistrationNip(response.data)

    fun isSuccessful() = response.errors == null
}
