/*
 * Copies a coupon's display window bounds, which stay null when the raw object or a value is
 * missing.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.coupon.raw.RawCouponDisplay

data class CouponDisplay(val raw: RawCouponDisplay?) {
    val start: Long? = raw?.start
    val end: Long? = raw?.end
}
