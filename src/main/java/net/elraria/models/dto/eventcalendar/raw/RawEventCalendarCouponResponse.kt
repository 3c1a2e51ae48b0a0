/*
 * Wraps one coupon under the JSON key data, alongside whatever fields the ServerResponse base
 * class declares; data is null when that key is absent.
 */
package net.elraria.models.dto.eventcalendar.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawEventCalendarCouponResponse(
    @SerializedName("data")
    @Expose
    val data: RawEventCalendarCoupon?
) : ServerResponse()
