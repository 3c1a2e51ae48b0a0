/*
 * Room converter that maps CouponType to its typeName and back, reading any unrecognized text as
 * UNKNOWN.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import net.elraria.models.dto.coupon.CouponType

class CouponTypeConverter {
    @TypeConverter
    fun toCouponType(type: String) = CouponType.from(type) ?: CouponType.UNKNOWN

    @TypeConverter
    fun toString(status: CouponType) = status.typeName
}
