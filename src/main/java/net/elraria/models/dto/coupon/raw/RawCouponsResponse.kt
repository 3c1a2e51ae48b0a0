/*
 * Gson model for a server response whose "data" field holds a nullable list of raw coupons.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawCouponsResponse(
    @SerializedName("data")
    @Expose
    val data: List<RawCouponData>?
) : ServerResponse()
