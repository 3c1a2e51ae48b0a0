/*
 * Gson model of a coupon's description block: a single-use flag, a terms link and body text, each
 * null when its key is absent.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCouponDescription(
        @Expose
        @SerializedName("singleUse")
        val singleUse: Boolean?,
        @Expose
        @SerializedName("termsUrl")
        val termsUrl: String?,
        @Expose
        @SerializedName("text")
        val text: String?
)
