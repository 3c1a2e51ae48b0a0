/*
 * Wraps a raw coupon response, exposing its data as an EventCalendarCoupon and treating the call
 * as successful when errors is null.
 */
package net.elraria.models.dto.eventcalendar

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarCouponResponse

data class EventCalendarCouponResponse(val response: RawEventCalendarCouponResponse) : ServerResponse() {
    val data = EventCalendarCoupon(response.data)
    val isSuccessful = response.errors == null
}
