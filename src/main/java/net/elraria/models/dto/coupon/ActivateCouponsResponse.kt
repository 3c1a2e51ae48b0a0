/*
 * Wraps a coupon activation response and exposes its timer as a CouponTimer only when the raw data
 * is present.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.coupon.raw.RawActivateCouponResponse

data class ActivateCouponsResponse(val response: RawActivateCouponResponse) : ServerResponse() {
    /**
     * Unlike the single-coupon wrapper, this stays null rather than holding a defaulted object.
     */
    val data: CouponTimer? = response.data?.let { CouponTimer(it) }

    fun isSuccessful() = response.errors == null
}
