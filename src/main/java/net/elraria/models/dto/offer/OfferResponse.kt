/*
 * Adapts a raw offer response into wrapped offers and a success flag.
 */
package net.elraria.models.dto.offer

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.offer.raw.RawOfferResponse

data class OfferResponse(
    val response: RawOfferResponse
) : ServerResponse() {

    /**
     * A null data list becomes an empty list.
     */
    val data: List<OfferData> = response.data?.map { OfferData(it) } ?: listOf()

    /**
     * True whenever errors is null, so an empty offer list still counts as success.
     */
    val isSuccessful: Boolean
        get() = response.errors == null

}
