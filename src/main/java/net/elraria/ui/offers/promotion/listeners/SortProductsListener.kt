package net.elraria.ui.offers.promotion.listeners

/**
 * Sort types are plain strings; currentSortType reports the one last applied.
 */
interface SortProductsListener {
    val currentSortType: String
    fun sortProducts(sortType: String)
}
