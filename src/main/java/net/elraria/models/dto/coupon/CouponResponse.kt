/*
 * Wraps a single-coupon response; data is always built, so a missing payload yields a coupon with
 * every default value.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.coupon.raw.RawCouponResponse

data class CouponResponse(val response: RawCouponResponse) : ServerResponse() {
    val data = CouponData(response.data)

    fun isSuccessful() = response.errors == null
}
