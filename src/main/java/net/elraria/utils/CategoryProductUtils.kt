/*
 * Builds the rows a product adapter shows for a promotion category, with a title row first. Next
 * comes either one row per product or, when the user is not logged in and every product is
 * restricted, a single clustered restricted placeholder. Category names come from the first two
 * entries of the category list and are copied into every row.
 */
package net.elraria.utils

import java.util.ArrayList
import net.elraria.models.dto.promotion.products.Category
import net.elraria.models.dto.promotion.products.CategoryProduct
import net.elraria.models.dto.promotion.products.Product
import net.elraria.models.entities.UserEntity.UserStatus

class CategoryProductUtils{
    companion object {
        fun prepareCategoryProductListForAdapter(
            promotionProducts: ArrayList<Product>,
            promotionCategories: ArrayList<Category>,
            userStatus: UserStatus
        ): ArrayList<CategoryProduct> {
            // promotionCategories must hold at least one entry, or the index in
            // createCategoriesPair throws.
            val categoriesPair = createCategoriesPair(promotionCategories)

            return when {
                // An empty product list is checked first: the result is just the title row,
                // whatever the user status.
                promotionProducts.isEmpty() -> createListWithCategoryItem(categoriesPair)

                // Example: a logged-out user with three products, all restricted, gets two rows,
                // the title plus one placeholder. If any one product is unrestricted, all three
                // product rows are shown.
                shouldListBeRestricted(userStatus, promotionProducts) ->
                    createRestrictedClusteredList(categoriesPair)

                else -> createCategoryProductList(categoriesPair, promotionProducts)
            }
        }

        private fun createCategoriesPair(promotionCategories: ArrayList<Category>): Pair<String, String> {
            val parentCategory = promotionCategories[0].name
            // With a single category, the subcategory name is empty.
            val subCategory =
                if (promotionCategories.size > 1) promotionCategories[1].name else ""
            return Pair(parentCategory, subCategory)
        }

        private fun shouldListBeRestricted(
            userStatus: UserStatus,
            promotionProducts: ArrayList<Product>
        ) = !isUserLogged(userStatus) && allProductsAreRestricted(promotionProducts)

        private fun isUserLogged(userStatus: UserStatus) =
            userStatus == UserStatus.CURRENTLY_LOGGED_IN

        /**
         * This is also true for an empty list, but the earlier branch handles that case.
         */
        private fun allProductsAreRestricted(promotionProducts: ArrayList<Product>) =
            promotionProducts.find { !it.restricted } == null

        private fun createListWithCategoryItem(categoriesPair: Pair<String, String>) =
            arrayListOf(createCategoryItem(categoriesPair))

        private fun createCategoryItem(categoriesPair: Pair<String, String>) =
            CategoryProduct(
                isTitle = true,
                categoryName = categoriesPair.first,
                subcategoryName = categoriesPair.second)

        private fun createRestrictedClusteredList(categoriesPair: Pair<String, String>) =
            createListWithCategoryItem(categoriesPair).apply {
                add(createRestrictedClusteredItem(categoriesPair))
            }

        private fun createRestrictedClusteredItem(categoriesPair: Pair<String, String>) =
            CategoryProduct(
                isTitle = false,
                categoryName = categoriesPair.first,
                subcategoryName = categoriesPair.second,
                clustered = true,
                restricted = true
            )

        private fun createCategoryProductList(categoriesPair: Pair<String, String>, products: ArrayList<Product>) =
            createListWithCategoryItem(categoriesPair).apply {
                products.forEach {
                    // Products keep their input order after the title row.
                    add(CategoryProduct(categoriesPair.first, categoriesPair.second, it))
                }
            }
    }
}
