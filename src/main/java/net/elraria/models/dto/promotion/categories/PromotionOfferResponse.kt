package net.elraria.models.dto.promotion.categories

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.promotion.categories.raw.RawPromotionOfferResponse

data class PromotionOfferResponse(
    val response: RawPromotionOfferResponse
) : ServerResponse() {

    /**
     * Built once at construction, so a null payload still yields empty current and next
     * promotions.
     */
    val data = PromotionOfferData(response.data)

    fun isSuccessful(): Boolean {
        // Success depends only on errors being null; any non-null errors value counts as failure.
        return response.errors == null
    }

}
