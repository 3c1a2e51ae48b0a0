/*
 * Maps a raw calendar entry to display fields, exposing the raw subtitle as eventDescription and
 * replacing any missing value with an empty string.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeEventCalendarListItem

class HomeEventCalendarListItem(raw: RawHomeEventCalendarListItem) {
    val eventTitle = raw.title ?: ""
    val eventDescription = raw.subtitle ?: ""
    val eventImage = raw.image ?: ""
    val backgroundImage = raw.backgroundImage ?: ""
    val eventType = raw.type ?: ""
}
