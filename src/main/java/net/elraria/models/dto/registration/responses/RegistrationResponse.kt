/*
 * Wraps a raw registration response as a ServerResponse, where success means its errors field is
 * null.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.registration.raw.RawRegistrationResponse

data class RegistrationResponse(
        val response: RawRegistrationResponse
) : ServerResponse() {

    /**
     * Always non-null; null raw data yields empty defaults.
     */
    val data: RegistrationResponseData = RegistrationResponseData(response.data)

    fun isSuccessful() = response.errors == null
}
