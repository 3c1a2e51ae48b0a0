/*
 * Gson model of a coupon's display window; start and end stay null when the JSON omits them.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCouponDisplay(
        @Expose
        @SerializedName("start")
        val start: Long?,
        @Expose
        @SerializedName("end")
        val end: Long?
)
