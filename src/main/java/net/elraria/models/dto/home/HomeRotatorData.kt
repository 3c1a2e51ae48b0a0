/*
 * Wraps raw rotator data and turns each raw item into a HomeRotatorListItem; a null list becomes
 * an empty one.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeRotatorData

data class HomeRotatorData(val rawRotatorData: RawHomeRotatorData) : HomeData(rawRotatorData) {

    val items =
        rawRotatorData.items?.map { HomeRotatorListItem(it) }?.toList() ?: emptyList()
}
