/*
 * Unlike HomeBannerItem, raw must be non-null here; id defaults to 0, text fields default to empty
 * strings, and destinationType defaults to NONE.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeBannerListItem

data class HomeBannerListItem(val raw: RawHomeBannerListItem) {
    val id = raw.id ?: 0
    val type = raw.type ?: ""
    val title = raw.title ?: ""
    val image = raw.image ?: ""
    val destinationPlace = raw.destinationPlace ?: ""
    val destinationPlaceParam1 = raw.destinationPlaceParam1 ?: ""
    val destinationType = raw.destinationType ?: DestinationType.NONE
}
