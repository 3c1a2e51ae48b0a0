/*
 * Gives a coupon description defaults of false and empty text, while the terms URL stays null when
 * missing.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.coupon.raw.RawCouponDescription

data class CouponDescription(val description: RawCouponDescription?) {
    val singleUse = description?.singleUse ?: false
    val termsUrl = description?.termsUrl
    val text = description?.text ?: ""
}
