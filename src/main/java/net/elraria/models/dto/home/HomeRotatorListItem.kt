/*
 * Wraps a raw rotator item and replaces each null field with a default: 0 for the id, an empty
 * string for text, and DestinationType.NONE for the destination type.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeRotatorListItem

data class HomeRotatorListItem(val raw: RawHomeRotatorListItem) {

    val id = raw.id ?: 0
    val type = raw.type ?: ""
    val title = raw.title ?: ""
    val image = raw.image ?: ""
    val destinationPlace = raw.destinationPlace ?: ""
    val destinationPlaceParam1 = raw.destinationPlaceParam1 ?: ""
    val destinationType = raw.destinationType ?: DestinationType.NONE
}
