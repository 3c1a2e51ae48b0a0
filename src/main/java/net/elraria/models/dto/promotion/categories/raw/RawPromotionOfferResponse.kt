/*
 * Extends ServerResponse with the promotion payload, which is read from the JSON key "data".
 */
package net.elraria.models.dto.promotion.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawPromotionOfferResponse(
    @Expose
    @SerializedName("data")
    var data: RawPromotionOfferData
) : ServerResponse()
