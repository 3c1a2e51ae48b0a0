/*
 * Wraps the raw check response in AgreementsCheckData; isSuccessful is true only when the raw
 * response's errors is null.
 */
package net.elraria.models.dto.agreements

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.agreements.raw.RawUserAgreementsCheckResponse

data class UserAgreementsCheckResponse(val response: RawUserAgreementsCheckResponse) : ServerResponse() {
    val data = AgreementsCheckData(response.data)

    fun isSuccessful() = response.errors == null
}
