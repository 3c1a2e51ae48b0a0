/*
 * Wraps the raw validation reply, building ValidData once at construction and reporting success
 * when the raw reply carries no errors.
 */
package net.elraria.models.dto.validation

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.validation.raw.RawValidationResponse

data class ValidationResponse(
    val response: RawValidationResponse
): ServerResponse() {
    val data = ValidData(response.data)

    fun isSuccessful() = response.errors == null
}
