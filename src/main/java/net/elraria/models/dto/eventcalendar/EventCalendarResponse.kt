/*
 * Wraps a raw calendar response, mapping its data to EventCalendar and reporting success when
 * errors is null.
 */
package net.elraria.models.dto.eventcalendar

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarResponse

data class EventCalendarResponse(val response: RawEventCalendarResponse) : ServerResponse() {
    val data = EventCalendar(response.data)
    val isSuccessful = response.errors == null
}
