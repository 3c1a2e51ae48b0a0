/*
 * Product section: the common fields plus each raw item converted in order, with an absent list
 * yielding an empty one.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeProductsData

data class HomeProductsData(val rawHomeProductsData: RawHomeProductsData) : HomeData(rawHomeProductsData) {
    val items = rawHomeProductsData.items?.map { HomeProductsListItem(it) }?.toList() ?: emptyList()
}
