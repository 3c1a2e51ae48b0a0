/*
 * Display model for one calendar day, built from nullable raw data with empty-string, zero or
 * false defaults. The two formatting methods parse the "yyyy-MM-dd" date again on every call. When
 * the date cannot be parsed, they return the raw string unchanged.
 */
package net.elraria.models.dto.eventcalendar

import java.text.SimpleDateFormat
import java.util.Locale

import net.elraria.extensions.getDayOfMonth
import net.elraria.models.dto.eventcalendar.raw.RawEventDay

data class EventCalendarDay(
    val position: Int?, val raw: RawEventDay?
) {
    val dayId: String = raw?.dayId ?: ""
    val title: String = raw?.title ?: ""
    /**
     * A null position becomes 0. EventCalendar passes positions that start at 1.
     */
    val pos: Int = position ?: 0
    val dayOfMonth: String = raw?.date.getDayOfMonth()
    val imageUrl: String = raw?.imageUrl ?: ""
    val barcodeUrl: String = raw?.barcodeUrl ?: ""
    val date: String = raw?.date ?: ""
    val status: CalendarItemStatus = CalendarItemStatus.fromString(raw?.status)
    val itemUsed: Boolean = raw?.itemUsed ?: false

    /**
     * Reformats "yyyy-MM-dd" as "dd.MM.yyyy". A blank date gives an empty string, and unparseable
     * input is returned as is.
     */
    fun getFormattedDate(): String {
        if (date.isBlank()) return ""

        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val parsedDate = inputFormat.parse(date)
            if (parsedDate != null) outputFormat.format(parsedDate) else date
        } catch (e: Exception) {
            date
        }
    }

    /**
     * Gives the full month name in the default locale, with the same fallbacks as
     * getFormattedDate.
     */
    fun getMonthName(): String {
        if (date.isBlank()) return ""

        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMMM", Locale.getDefault())
            val parsedDate = inputFormat.parse(date)
            if (parsedDate != null) outputFormat.format(parsedDate) else date
        } catch (e: Exception) {
            date
        }
    }
}
