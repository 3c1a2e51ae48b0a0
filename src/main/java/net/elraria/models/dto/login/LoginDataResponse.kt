/*
 * Wraps RawLoginDataResponse, exposes its data as LoginData, and treats a null errors field on the
 * wrapped response as success.
 */
package net.elraria.models.dto.login

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.login.raw.RawLoginDataResponse

/**
 * Response wrapper.
 */
data class LoginDataResponse(
    val response: RawLoginDataResponse
) : ServerResponse() {

    val data = LoginData(response.data)

    fun isSuccessful() = response.errors == null

}
