/*
 * Wraps a raw story and defaults null fields to empty strings, to 0, or to false for visibility.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawStory

data class Story(val raw: RawStory) {

    val itemType = raw.itemType ?: ""
    val id = raw.id ?: 0
    val title = raw.title ?: ""
    val thumbnailUrl = raw.thumbnailUrl ?: ""
    val visible = raw.visible ?: false
}
