/*
 * Gson model of a coupon's validity period; start and end are null when the JSON lacks them.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCouponValid(
        @Expose
        @SerializedName("start")
        val start: Long?,
        @Expose
        @SerializedName("end")
        val end: Long?
)
