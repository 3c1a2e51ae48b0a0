/*
 * One day as placed on the grid: its data, whether it is past, its grid position and whether it is
 * expanded.
 */
package net.elraria.ui.calendar.list

import net.elraria.models.dto.eventcalendar.EventCalendarDay
import net.elraria.ui.calendar.GridPosition

data class EventCalendarDayCell(
    val day: EventCalendarDay,
    val isPast: Boolean,
    val position: GridPosition,
    val isExpanded: Boolean = false
)
