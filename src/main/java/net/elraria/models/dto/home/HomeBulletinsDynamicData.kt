/*
 * Does the same conversion as HomeBulletinsData but from dynamic raw bulletin data; null items
 * yield an empty list of HomeBulletinsListItem.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawBulletinsDynamicData

data class HomeBulletinsDynamicData(val rawBulletinsDynamicData: RawBulletinsDynamicData) :
    HomeData(rawBulletinsDynamicData) {
    val items: List<HomeBulletinsListItem> = rawBulletinsDynamicData.items?.map { HomeBulletinsListItem(it) }?.toList()
            ?: emptyList()
}
