/*
 * Adapts a raw product entry; promo dates, images and id get defaults, and bestPrice is always
 * built from the raw value.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeProductsListItem

data class HomeProductsListItem(val raw: RawHomeProductsListItem) {
    val promoDateTo = raw.promoDateTo ?: ""
    val promoDateFrom = raw.promoDateFrom ?: ""
    val bestPrice = HomeProductsListItemBestPrice(raw.bestPrice)
    val images = raw.images ?: ArrayList()
    val productId = raw.productId ?: 0
    /**
     * restricted, name and packType pass through as they are, so they keep whatever nullability
     * the raw type has.
     */
    val restricted = raw.restricted
    val name = raw.name
    val packType = raw.packType
}
