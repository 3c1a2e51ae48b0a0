/*
 * Turns category data into adapter lists that begin with a header item: one list of top-level
 * categories and one of a single category's subcategories.
 */
package net.elraria.utils

import net.elraria.models.dto.clickandcollect.productsoffer.categories.Category
import net.elraria.models.dto.clickandcollect.productsoffer.categories.CategoryItem
import net.elraria.models.dto.clickandcollect.productsoffer.categories.SubcategoryItem

class ClickAndCollectCategoryUtils {
    companion object {
        fun prepareCategoryList(categories: List<Category>): ArrayList<CategoryItem> {
            val categoryListOfNames = ArrayList<CategoryItem>()
            // The header is added even for empty input, so the result always has at least one
            // item; categories keep their input order.
            categoryListOfNames.add(CategoryItem(isTitle = true))
            for (category in categories) {
                categoryListOfNames.add(CategoryItem(isTitle = false, category = category))
            }
            return categoryListOfNames
        }

        fun prepareSubcategoryList(category: Category?): ArrayList<SubcategoryItem> {
            val subcategoryListWithHeader = ArrayList<SubcategoryItem>()
            // A null category returns an empty list with no header. Otherwise the header carries
            // the category's name and count, and null subcategories leave only that header.
            category?.run {
                subcategoryListWithHeader.add(
                    SubcategoryItem(
                        isTitle = true,
                        categoryName = name,
                        productAmount = count
                    )
                )
                subcategories?.let {
                    for (subcategory in it) {
                        subcategoryListWithHeader.add(
                            SubcategoryItem(
                                isTitle = false,
                                productAmount = subcategory.count,
                                subcategory = subcategory
                            )
                        )
                    }
                }
            }

            return subcategoryListWithHeader
        }
    }
}
