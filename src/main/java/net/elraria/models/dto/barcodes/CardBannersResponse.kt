package net.elraria.models.dto.barcodes

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.barcodes.raw.RawCardBannersResponse

class CardBannersResponse(val response: RawCardBannersResponse) : ServerResponse() {

    /**
     * Banners are wrapped once, when the response is constructed; a reply without data gives none.
     */
    val data: List<CardBanner> = response.data?.map { CardBanner(it) } ?: emptyList()

    /**
     * Success means only that no errors were returned.
     */
    fun isSuccessful() : Boolean {
        return response.errors == null
    }

}
