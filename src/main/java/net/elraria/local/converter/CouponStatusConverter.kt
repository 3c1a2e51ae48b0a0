/*
 * Room converter that maps CouponStatus to its value text and back, reading any unrecognized text
 * as INACTIVE.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import net.elraria.models.dto.coupon.CouponStatus

class CouponStatusConverter {
    @TypeConverter
    fun toCouponStatus(value: String) = CouponStatus.from(value) ?: CouponStatus.INACTIVE

    @TypeConverter
    fun toString(status: CouponStatus) = status.value
}
