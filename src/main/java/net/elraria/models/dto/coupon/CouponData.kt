/*
 * Turns a raw coupon into fields that are never null: missing values become zero, empty strings,
 * empty lists or false, and nested parts are wrapped even when their raw source is null. Only the
 * date and timer bounds inside those parts can still be null.
 */
package net.elraria.models.dto.coupon

import net.elraria.models.dto.coupon.raw.RawCouponData

data class CouponData(val raw: RawCouponData?) {
    val id = raw?.id ?: 0
    val priority = raw?.priority ?: 0
    val title = raw?.title ?: ""
    val image = raw?.image ?: ""
    val additionalImages = raw?.additionalImages ?: emptyList()
    val barcode = raw?.barcode ?: ""
    val marketingId = raw?.marketingId ?: ""
    /**
     * A missing status and an unrecognized one both fall back to INACTIVE, because from returns
     * null for unknown strings.
     */
    val status = raw?.status?.let { CouponStatus.from(it) } ?: CouponStatus.INACTIVE
    val valid = CouponValid(raw?.valid)
    val display = CouponDisplay(raw?.display)
    val displayDates = raw?.displayDates ?: false
    /**
     * An unknown type name yields UNKNOWN; matching is case-sensitive, so "Simple" maps to
     * UNKNOWN.
     */
    val type = raw?.type?.let { CouponType.from(it) } ?: CouponType.UNKNOWN
    val timer = CouponTimer(raw?.timer)
    val description = CouponDescription(raw?.description)
    val displayOnCardScreen = raw?.displayOnCardScreen ?: false
}
