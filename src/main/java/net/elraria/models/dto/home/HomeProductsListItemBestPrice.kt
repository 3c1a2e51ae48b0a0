/*
 * Copies a raw best-price record field by field. Pack counts, prices and flags are declared
 * non-null here and taken unchanged, so this class adds defaults only for discount and
 * thresholdCount.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeProductsListItemBestPrice

data class HomeProductsListItemBestPrice(val rawProductsListItemBestPrice: RawHomeProductsListItemBestPrice) {
    val packCount: Int = rawProductsListItemBestPrice.packCount
    val singlePackType: String = rawProductsListItemBestPrice.singlePackType
    val brutto: Double = rawProductsListItemBestPrice.brutto
    val netto: Double = rawProductsListItemBestPrice.netto
    val userPrice: Boolean = rawProductsListItemBestPrice.userPrice
    val showTotal: Boolean = rawProductsListItemBestPrice.showTotal
    val available: Boolean = rawProductsListItemBestPrice.available
    val totalPackType: String = rawProductsListItemBestPrice.totalPackType
    val bruttoTotal: Double = rawProductsListItemBestPrice.bruttoTotal
    val nettoTotal: Double = rawProductsListItemBestPrice.nettoTotal
    /**
     * Though declared nullable, discount and thresholdCount are never null, because a missing raw
     * value becomes 0.0 or 0.
     */
    val discount: Double? = rawProductsListItemBestPrice.discount ?: 0.0
    val thresholdCount: Int? = rawProductsListItemBestPrice.thresholdCount ?: 0
    /**
     * title keeps the raw type unchanged.
     */
    val title = rawProductsListItemBestPrice.title
}
