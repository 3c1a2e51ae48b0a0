/*
 * Wraps raw bulletin data as HomeData, mapping items to HomeBulletinsListItem and using an empty
 * list when items is null.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeBulletinsData

data class HomeBulletinsData(val rawBulletinsData: RawHomeBulletinsData) : HomeData(rawBulletinsData) {
    val items: List<HomeBulletinsListItem> = rawBulletinsData.items?.map { HomeBulletinsListItem(it) }?.toList() ?: emptyList()
}
