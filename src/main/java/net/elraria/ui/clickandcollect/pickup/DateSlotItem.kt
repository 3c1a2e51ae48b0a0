/*
 * Wraps one day of free pickup slots, parsing its day string as dd-MM-yyyy to produce a weekday
 * name, a day.month label and the next day's date string. Each formatter reparses the day, so a
 * malformed string throws on every call, not at construction.
 */
package net.elraria.ui.clickandcollect.pickup

import net.elraria.models.dto.clickandcollect.slots.DataSlot
import net.elraria.models.dto.clickandcollect.slots.Slot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

data class DateSlotItem(
        private val data: DataSlot
) {
    val fullDate = data.day
    /**
     * Not a constructor property, so equals and hashCode ignore it and copy() resets it to false.
     */
    var selected = false
    val slots = mapToSlotItemList(data.slots)

    fun getDayMonth(): String = formatDate(DAY_MONTH_FORMAT, getDate())

    fun getDayName(): String = formatDate(DAY_FORMAT, getDate())

    fun getNextFullDay(): String {
        val calendar = GregorianCalendar()
        calendar.time = getDate()
        // Rolls over month and year, so the 31st of a 31-day month becomes the 1st of the next.
        calendar.add(Calendar.DAY_OF_MONTH, NEXT_DAY)
        return formatDate(DATE_FORMAT, calendar.time)
    }

    private fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault())
            .format(date)

    private fun getDate(): Date = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            .parse(data.day)

    private fun mapToSlotItemList(items: List<Slot>): List<SlotItem> = items
            .map { SlotItem(it) }

    companion object {
        const val DAY_FORMAT = "EEEE"
        const val DAY_MONTH_FORMAT = "dd.MM"
        const val DATE_FORMAT = "dd-MM-yyyy"
        const val NEXT_DAY = 1
    }
}
