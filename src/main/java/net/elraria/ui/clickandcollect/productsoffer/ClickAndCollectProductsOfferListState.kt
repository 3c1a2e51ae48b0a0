/*
 * Tracks the user's place in a three-level category browser. Two parallel stacks, one of levels
 * and one of category items, grow and shrink together in update, so going back can restore the
 * earlier item.
 */
package net.elraria.ui.clickandcollect.productsoffer

import java.util.Stack

import net.elraria.models.dto.clickandcollect.productsoffer.categories.CategoryItem

data class ClickAndCollectProductsOfferListState(
    var level: Level = Level.CATEGORY_LEVEL,
    var subcategoryId: Int = NO_SUBCATEGORY,
    var categoryItem: CategoryItem? = null,
    val levelBackStack: Stack<Level> = Stack(),
    val categoryItemBackStack: Stack<CategoryItem> = Stack()
) {

    /**
     * A push with a null item leaves the earlier categoryItem in place, so this is true only if no
     * item has been set yet.
     */
    fun isSpecialCategory() = level == Level.PRODUCT_LEVEL && categoryItem == null

    fun update(
        level: Level,
        subcategoryId: Int = NO_SUBCATEGORY,
        categoryItem: CategoryItem? = null,
        popLevel: Boolean
    ) {
        if (popLevel) {
            // Both stacks are popped together, e.g. items [A, B] become [A], and categoryItem
            // becomes A unless returning to CATEGORY_LEVEL; peek throws on an empty stack.
            levelBackStack.pop()
            categoryItemBackStack.pop()
            if (level != Level.CATEGORY_LEVEL) {
                this.categoryItem = categoryItemBackStack.peek()
            }
        } else {
            levelBackStack.push(level)
            if (categoryItem != null) {
                categoryItemBackStack.push(categoryItem)
                this.categoryItem = categoryItem
            } else {
                // An empty placeholder keeps the item stack as deep as the level stack.
                categoryItemBackStack.push(CategoryItem())
            }
        }
        this.level = level
        // Passing NO_SUBCATEGORY keeps the earlier id.
        if (subcategoryId != NO_SUBCATEGORY) {
            this.subcategoryId = subcategoryId
        }
    }

    enum class Level {
        CATEGORY_LEVEL,
        SUBCATEGORY_LEVEL,
        PRODUCT_LEVEL,
    }

    companion object {
        const val NO_SUBCATEGORY = -1
    }

}
