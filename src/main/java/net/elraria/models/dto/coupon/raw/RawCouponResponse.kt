/*
 * Gson model of a single-coupon server reply; data is null when the payload carries no coupon.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawCouponResponse(
        @Expose
        @SerializedName("data")
        val data: RawCouponData?
) : ServerResponse()
