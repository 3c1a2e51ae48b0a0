/*
 * Null-safe view of a raw banner item: even when raw itself is null, every field falls back to an
 * empty string or DestinationType.NONE.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeBannerItem

data class HomeBannerItem(val raw: RawHomeBannerItem?) {
    val type = raw?.type ?: ""
    val title = raw?.title ?: ""
    val image = raw?.image ?: ""
    val destinationPlace = raw?.destinationPlace ?: ""
    val destinationPlaceParam1 = raw?.destinationPlaceParam1 ?: ""
    val destinationType = raw?.destinationType ?: DestinationType.NONE
}
