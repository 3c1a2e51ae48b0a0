/*
 * Copies a coupon timer; start and end stay nullable, while a missing duration becomes zero.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.coupon.raw.RawCouponTimer

data class CouponTimer(val raw: RawCouponTimer?) {
    val start: Long? = raw?.start
    val end: Long? = raw?.end
    val duration: Long = raw?.duration ?: 0
}
