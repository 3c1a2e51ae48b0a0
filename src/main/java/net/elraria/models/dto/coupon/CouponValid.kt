/*
 * Copies a coupon's validity bounds; each is null when the raw object or that value is missing.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.coupon.raw.RawCouponValid

data class CouponValid(val rawCouponValid: RawCouponValid?) {
    val start: Long? = rawCouponValid?.start
    val end: Long? = rawCouponValid?.end
}
