/*
 * Wraps the promotion-products payload found under the JSON key "data", on top of whatever
 * ServerResponse carries.
 */
package net.elraria.models.dto.promotion.products.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawPromotionProductsResponse(@Expose @SerializedName("data") val data: RawPromotionProductsData) : ServerResponse()
