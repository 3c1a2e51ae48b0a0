/*
 * Flattens a coupon into one row of the coupons table and rebuilds the nested wire form from that
 * row. The secondary constructor copies CouponData's timer, display, validity and description
 * groups into flat columns. toRawCouponData regroups those columns into RawCouponData and turns
 * type and status back into their typeName and value.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.elraria.models.dto.coupon.CouponData
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.dto.coupon.raw.RawCouponData
import net.elraria.models.dto.coupon.raw.RawCouponDescription
import net.elraria.models.dto.coupon.raw.RawCouponDisplay
import net.elraria.models.dto.coupon.raw.RawCouponTimer
import net.elraria.models.dto.coupon.raw.RawCouponValid

/**
 * Several columns are named differently from their properties, so queries must use the column
 * names, such as encoded_status or timeLeftMillis. The list, status and type fields can only be
 * stored if Room has type converters for them.
 */
@Entity(tableName = "coupons")
data class CouponEntity(
    @PrimaryKey @ColumnInfo(name = "id") val couponId: Int,
    val priority: Int,
    val title: String,
    val image: String,
    val additionalImages: List<String>,
    val barcode: String,
    val marketingId: String,
    @ColumnInfo(name = "encoded_status") val status: CouponStatus,
    val type: CouponType,
    @ColumnInfo(name = "startTimeMillis") val timerStart: Long?,
    @ColumnInfo(name = "endTimeMillis") val timerEnd: Long?,
    @ColumnInfo(name = "timeLeftMillis") val timerDuration: Long,
    val displayStart: Long?,
    val displayEnd: Long?,
    val displayDates: Boolean,
    @ColumnInfo(name = "start_of_validity") val validStart: Long?,
    @ColumnInfo(name = "end_of_validity") val validEnd: Long?,
    val singleUse: Boolean,
    val termsUrl: String?,
    val text: String,
    val displayOnCardScreen: Boolean
) {
    /**
     * Read by CouponDao.couponsToDelete; the server sends no validity type, so it stays empty.
     */
    @ColumnInfo(name = "validity_type")
    var validityType: String = ""

    /**
     * Arguments are positional and must match the primary constructor's order. Many neighbouring
     * parameters share a type, such as the three nullable Long pairs and the Strings, so a swap
     * would still compile.
     */
    constructor(couponData: CouponData) : this(
        couponData.id,
        couponData.priority,
        couponData.title,
        couponData.image,
        couponData.additionalImages,
        couponData.barcode,
        couponData.marketingId,
        couponData.status,
        couponData.type,
        couponData.timer.start,
        couponData.timer.end,
        couponData.timer.duration,
        couponData.display.start,
        couponData.display.end,
        couponData.displayDates,
        couponData.valid.start,
        couponData.valid.end,
        couponData.description.singleUse,
        couponData.description.termsUrl,
        couponData.description.text,
        couponData.displayOnCardScreen
    )

    /**
     * Arguments follow RawCouponData's own positional order, which differs from the entity's:
     * displayDates, type and status come before the nested groups. validityType is not part of the
     * result.
     */
    fun toRawCouponData() = RawCouponData(
        couponId,
        priority,
        title,
        image,
        additionalImages,
        barcode,
        marketingId,
        displayDates,
        type.typeName,
        status.value,
        RawCouponDisplay(displayStart, displayEnd),
        RawCouponValid(validStart, validEnd),
        RawCouponTimer(timerStart, timerEnd, timerDuration),
        RawCouponDescription(singleUse, termsUrl, text),
        displayOnCardScreen
    )
}
