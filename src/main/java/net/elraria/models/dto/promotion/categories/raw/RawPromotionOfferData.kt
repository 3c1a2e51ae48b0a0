/*
 * Pairs the current and next promotions under the JSON keys "current" and "next"; either one may
 * be null.
 */
package net.elraria.models.dto.promotion.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RawPromotionOfferData(
    @Expose
    @SerializedName("current")
    val current: RawCurrentPromotion?,

    @Expose
    @SerializedName("next")
    val next: RawNextPromotion?
) : Serializable
