/*
 * Adds calendar entries to the common section fields; a missing list becomes empty.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeEventCalendarData

class HomeEventCalendarData(raw: RawHomeEventCalendarData) : HomeData(raw) {
    val items = raw.items?.map { HomeEventCalendarListItem(it) } ?: emptyList()
}
