/*
 * Maps a server status string to a calendar item state, and falls back to UNKNOWN for anything
 * else.
 */
package net.elraria.models.dto.eventcalendar

enum class CalendarItemStatus {
    PAST_ITEM,
    CURRENT_ITEM,
    NEXT_ITEM,
    UNKNOWN;

    companion object {
        fun fromString(status: String?): CalendarItemStatus {
            // Matching ignores case, so "next_item" gives NEXT_ITEM, while null or "done" gives
            // UNKNOWN.
            return when (status?.uppercase()) {
                "PAST_ITEM" -> PAST_ITEM
                "NEXT_ITEM" -> NEXT_ITEM
                "CURRENT_ITEM" -> CURRENT_ITEM
                else -> UNKNOWN
            }
        }
    }

    fun isPast() = this == PAST_ITEM
    val isCurrent get() = this == CURRENT_ITEM
}
