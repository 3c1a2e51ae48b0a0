/*
 * Wraps the raw agreements response in AgreementsData, built once at construction; success means
 * its errors is null.
 */
package net.elraria.models.dto.agreements

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.agreements.raw.RawUserAgreementsResponse

data class UserAgreementsResponse(val response: RawUserAgreementsResponse) : ServerResponse() {
    val data = AgreementsData(response.data)

    fun isSuccessful() = response.errors == null
}
