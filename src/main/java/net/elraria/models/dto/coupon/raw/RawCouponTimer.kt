/*
 * Gson model of a coupon timer (start, end, duration), nested in RawCouponData and returned as
 * RawActivateCouponResponse data.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCouponTimer(
        @Expose
        @SerializedName("start")
        val start: Long?,
        @Expose
        @SerializedName("end")
        val end: Long?,
        @Expose
        @SerializedName("duration")
        val duration: Long?
)
