/*
 * Groups the day cells, their computed layout and the cell size and spacing.
 */
package net.elraria.ui.calendar.list

import net.elraria.ui.calendar.LayoutResult

data class CalendarGridData(
    val cells: List<EventCalendarDayCell>,
    val layout: LayoutResult,
    val cellSize: Int,
    val spacing: Int
)
