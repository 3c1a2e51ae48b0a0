/*
 * Gson model of a coupon-activation reply whose data field holds a timer, or null if the JSON has
 * none.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

class RawActivateCouponResponse(
        @Expose
        @SerializedName("data")
        val data: RawCouponTimer?
) : ServerResponse()
