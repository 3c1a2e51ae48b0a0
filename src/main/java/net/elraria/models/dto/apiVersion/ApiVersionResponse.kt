/*
 * Wraps the raw version response and exposes its payload as ApiVersionData.
 */
package net.elraria.models.dto.apiVersion

import net.elraria.models.dto.ServerResponse

data class ApiVersionResponse(
        val response: net.elraria.models.dto.apiVersion.raw.RawApiVersionResponse
) : ServerResponse() {

    val data: ApiVersionData = ApiVersionData(response.data)

    /**
     * The errors check and the status check are separate, so a caller may need both.
     */
    fun isSuccessful(): Boolean = response.errors == null
    fun isStatusOK(): Boolean = response.status == OK_STATUS

    companion object {
        const val OK_STATUS = "OK"
    }
}
