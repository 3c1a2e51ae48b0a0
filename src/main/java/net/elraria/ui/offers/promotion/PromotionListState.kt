/*
 * Holds which level of the promotion list is shown, which subcategory is selected and which
 * category item is open; instances are updated in place or copied by the view model.
 */
package net.elraria.ui.offers.promotion

import net.elraria.models.dto.category.CategoryItem

data class PromotionListState(var level: Level = Level.CATEGORY_LEVEL,
                              var subcategoryId: Int = NO_SUBCATEGORY,
                              var categoryItem: CategoryItem? = null) {

    enum class Level {
        CATEGORY_LEVEL,
        SUBCATEGORY_LEVEL,
        PRODUCT_LEVEL
    }

    /**
     * True only at product level when no category item has been set, so any stored category item
     * makes it false.
     */
    fun isSpecialCategory() = level == Level.PRODUCT_LEVEL && categoryItem == null

    // Keeps the current subcategory and category item when none is given.
    fun update(level: Level, subcategoryId: Int = NO_SUBCATEGORY, categoryItem: CategoryItem? = null) {
        this.level = level
        if (subcategoryId != NO_SUBCATEGORY) {
            this.subcategoryId = subcategoryId
        }
        if (categoryItem != null) {
            this.categoryItem = categoryItem
        }
    }

    companion object {
        /**
         * Sentinel for "no subcategory"; since update ignores it, update alone cannot reset a
         * chosen subcategory back to this value.
         */
        const val NO_SUBCATEGORY = -1
    }
}
