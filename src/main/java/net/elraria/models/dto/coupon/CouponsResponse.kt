/*
 * Wraps a raw coupons response as CouponData items, with a success flag and a copy that appends
 * one coupon.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.coupon.raw.RawCouponsResponse
import net.elraria.models.entities.CouponEntity

data class CouponsResponse(
        val response: RawCouponsResponse
) : ServerResponse() {

    val data: List<CouponData> = response.data?.map { CouponData(it) }?.toList() ?: emptyList()

    val isSuccessful: Boolean
        get() = response.errors == null

    fun copyWith(additionalCoupon: CouponEntity): CouponsResponse {
        // A null raw list stays null, so the added coupon is lost and data comes out empty.
        return copy(RawCouponsResponse(response.data?.plus(additionalCoupon.toRawCouponData())))
    }
}
