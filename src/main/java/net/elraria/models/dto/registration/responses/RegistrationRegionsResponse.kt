/*
 * Wraps a raw regions response, exposing its regions map, which is empty when null, and treating a
 * null errors field as success.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.registration.raw.RawRegistrationRegionsResponse

data class RegistrationRegionsResponse(
        val response: RawRegistrationRegionsResponse
) {

    val data: Map<String, String> = response.regions ?: mapOf()

    fun isSuccessful() = response.errors == null
}
