/*
 * Wraps a raw home-screen coupon and resolves every field once, at construction, into a value that
 * cannot be absent. Missing scalars become 0, an empty string, an empty list or false, and the
 * display, validity, timer and description parts are built from their raw counterparts.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.coupon.CouponDescription
import net.elraria.models.dto.coupon.CouponDisplay
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponTimer
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.dto.coupon.CouponValid
import net.elraria.models.dto.home.raw.RawHomeCouponsListItem

data class HomeCouponsListItem(val raw: RawHomeCouponsListItem) {
    val id = raw.id ?: 0
    val priority = raw.priority ?: 0
    val title = raw.title ?: ""
    val image = raw.image ?: ""
    val additionalImages = raw.additionalImages ?: ArrayList()
    val barcode = raw.barcode ?: ""
    val marketingId = raw.marketingId ?: ""
    val displayDates = raw.displayDates ?: false
    val type = raw.type?.let { CouponType.from(it) } ?: CouponType.UNKNOWN
    /**
     * An absent status counts as INACTIVE and an absent type as UNKNOWN; present values are mapped
     * through from().
     */
    val status = raw.status?.let { CouponStatus.from(it) } ?: CouponStatus.INACTIVE
    val display = CouponDisplay(raw.display)
    val valid = CouponValid(raw.valid)
    val timer = CouponTimer(raw.timer)
    val description = CouponDescription(raw.description)
}
