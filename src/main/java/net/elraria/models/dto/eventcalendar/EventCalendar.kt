/*
 * Wraps a nullable raw calendar, turning missing strings into empty ones and raw days into
 * numbered EventCalendarDay objects.
 */
package net.elraria.models.dto.eventcalendar

import net.elraria.models.dto.eventcalendar.raw.RawEventCalendar

data class EventCalendar(val raw: RawEventCalendar?) {
    val id: String = raw?.id ?: ""
    val title: String = raw?.title ?: ""
    val subtitle: String = raw?.subtitle ?: ""
    val backgroundUrl: String = raw?.backgroundUrl ?: ""
    val regulationsUrl: String = raw?.regulationsUrl ?: ""
    val infoText: String = raw?.infoText ?: ""
    /**
     * Positions start at 1, so the first raw day gets position 1. A null day list gives an empty
     * list.
     */
    val days: List<EventCalendarDay> = raw?.days
        ?.mapIndexed { index, eventDay -> EventCalendarDay(index + 1, eventDay) }
        ?: listOf()

    /**
     * The first day marked CURRENT_ITEM, or null when no day is.
     */
    val currentDay = days.find {
        it.status == CalendarItemStatus.CURRENT_ITEM
    }
}
