/*
 * Builds adapter row lists for categories and subcategories, each starting with a title row.
 */
package net.elraria.utils

import java.util.ArrayList
import net.elraria.models.dto.category.CategoryItem
import net.elraria.models.dto.promotion.categories.Category
import net.elraria.models.dto.promotion.categories.Subcategory
import net.elraria.models.dto.subcategory.SubcategoryItem

class CategoryUtils{
    companion object {
        /**
         * The title row is there even when categories is empty, so the result has categories.size
         * plus one entries.
         */
        fun prepareCategoryList(categories: List<Category>) =
            arrayListOf(CategoryItem(true))
                .apply { categories.forEach { add(CategoryItem(false, it)) } }

        /**
         * A null category gives an empty list with no title. Null subcategories leave only the
         * title row, which carries the category's name and count.
         */
        fun prepareSubcategoryList(category: Category?): ArrayList<SubcategoryItem> {
            return arrayListOf<SubcategoryItem>()
                .apply {
                    category?.let { categoryNotNull ->
                        add(SubcategoryItem(isTitle = true, categoryName = categoryNotNull.name, productAmount = categoryNotNull.count))
                        categoryNotNull.subcategories?.forEach { subcategory: Subcategory ->
                            add(SubcategoryItem(isTitle = false, subcategory = subcategory))
                        }
                    }
                }
        }
    }
}
