package net.elraria.ui.offers.promotion.listeners

/**
 * Sort types are plain strings; getCurrentSortType reports the one last applied.
 */
interface SortProductsListener {
    fun getCurrentSortType(): String
    fun sortProducts(sortType: String?)
}
