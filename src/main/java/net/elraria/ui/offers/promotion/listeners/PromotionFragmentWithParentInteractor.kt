/*
 * Lets a promotion fragment ask its parent which list level a tab uses and control the parent's
 * sort icon: its visibility, its click target and its sort state.
 */
package net.elraria.ui.offers.promotion.listeners

import net.elraria.ui.offers.promotion.PromotionListState
import net.elraria.ui.offers.promotion.subcategory.current.products.FilterProductsBottomSheetFragment

interface PromotionFragmentWithParentInteractor {
    fun fragmentLevel(currentTab: Int): PromotionListState.Level
    fun showSortIcon(show: Boolean)
    fun setOnSortIconClickListener(bottomSheetFragment: FilterProductsBottomSheetFragment)
    fun toggleSortIcon(sortType: String)
}
