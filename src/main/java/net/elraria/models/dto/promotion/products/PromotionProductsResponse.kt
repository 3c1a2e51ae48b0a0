/*
 * Wraps the raw server response and builds its PromotionProductsData once, when the object is
 * constructed.
 */
package net.elraria.models.dto.promotion.products

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.promotion.products.raw.RawPromotionProductsResponse

open class PromotionProductsResponse(val response: RawPromotionProductsResponse) : ServerResponse() {

    val data: PromotionProductsData = PromotionProductsData(response.data)

    /**
     * The call is successful only when errors is null, so an empty errors list still counts as a
     * failure.
     */
    fun isSuccessful(): Boolean = response.errors == null

}
