/*
 * Adapts a raw card response by flattening its data through CardData and exposing only the first
 * error code.
 */
package net.elraria.models.dto.carddata

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.carddata.raw.RawCardDataResponse

data class CardDataResponse(private val response: RawCardDataResponse) : ServerResponse() {
    val data = CardData(response.data)
    val errorCode = response.errors?.firstOrNull()?.code

    /**
     * An empty but non-null errors list still counts as a failure, while errorCode is then null.
     */
    fun isSuccessful(): Boolean = response.errors == null
}
