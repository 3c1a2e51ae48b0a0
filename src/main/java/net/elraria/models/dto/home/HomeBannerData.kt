/*
 * Wraps raw banner data as HomeData and turns its items into HomeBannerListItem values; null items
 * become an empty list.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeBannerData

data class HomeBannerData(val rawBannerData: RawHomeBannerData) : HomeData(rawBannerData) {
    val items: List<HomeBannerListItem> = rawBannerData.items?.map { HomeBannerListItem(it) }?.toList() ?: emptyList()
}
