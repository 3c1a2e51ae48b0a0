/*
 * Builds the item list for a product-offer adapter. It always starts with a title item carrying a
 * category and subcategory name, followed by nothing, by one restricted clustered placeholder, or
 * by one item per product. The names come from the last two entries of the category list. Which of
 * the three shapes is built depends on whether there are products and whether the user status is
 * CURRENTLY_LOGGED_IN.
 */
package net.elraria.utils

import net.elraria.models.dto.clickandcollect.productsoffer.products.Category
import net.elraria.models.dto.clickandcollect.productsoffer.products.CategoryProduct
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product
import net.elraria.models.entities.UserEntity.UserStatus

class ClickAndCollectCategoryProductUtils {
    companion object {
        fun prepareCategoryProductListForAdapter(
            productsFromCategory: ArrayList<Product>,
            productCategories: ArrayList<Category>,
            userStatus: UserStatus
        ): ArrayList<CategoryProduct> {
            val categoriesPair = createCategoriesPair(productCategories)
            // Order matters: an empty product list yields only the title, even for a logged-out
            // user, and products for a logged-out user are replaced by a single restricted
            // placeholder.
            return when {
                productsFromCategory.isEmpty() -> createListWithCategoryItem(categoriesPair)
                shouldListBeRestricted(userStatus) -> createRestrictedClusteredList(categoriesPair)
                else -> createCategoryProductList(categoriesPair, productsFromCategory)
            }
        }

        /**
         * Takes the second-to-last and last names: [A, B, C] gives (B, C), and a single entry [A]
         * gives A with an empty subcategory. The list must not be empty, because index 0 is read.
         */
        private fun createCategoriesPair(productCategories: ArrayList<Category>): Pair<String, String> {
            val mainCategory = if (productCategories.size > 1) {
                productCategories[productCategories.lastIndex - 1].name
            } else {
                productCategories[0].name
            }
            val subCategory = if (productCategories.size > 1) {
                productCategories.last().name
            } else {
                ""
            }
            return Pair(mainCategory, subCategory)
        }

        /**
         * Any status other than CURRENTLY_LOGGED_IN restricts the list.
         */
        private fun shouldListBeRestricted(userStatus: UserStatus) = !isUserLogged(userStatus)

        private fun isUserLogged(userStatus: UserStatus) =
            UserStatus.CURRENTLY_LOGGED_IN == userStatus

        private fun createListWithCategoryItem(categoriesPair: Pair<String, String>): ArrayList<CategoryProduct> {
            val listCategory = ArrayList<CategoryProduct>()
            listCategory.add(createCategoryItem(categoriesPair))
            return listCategory
        }

        private fun createCategoryItem(categoriesPair: Pair<String, String>): CategoryProduct {
            return CategoryProduct(
                isTitle = true,
                categoryName = categoriesPair.first,
                subcategoryName = categoriesPair.second
            )
        }

        private fun createRestrictedClusteredList(categoriesPair: Pair<String, String>): ArrayList<CategoryProduct> {
            val listCategory = createListWithCategoryItem(categoriesPair)
            listCategory.add(createRestrictedClusteredItem(categoriesPair))
            return listCategory
        }

        /**
         * The placeholder repeats the title's names, but with isTitle false and both restricted
         * and clustered set.
         */
        private fun createRestrictedClusteredItem(categoriesPair: Pair<String, String>): CategoryProduct {
            return CategoryProduct(
                isTitle = false,
                categoryName = categoriesPair.first,
                subcategoryName = categoriesPair.second,
                restricted = true,
                clustered = true
            )
        }

        private fun createCategoryProductList(
            categoriesPair: Pair<String, String>,
            products: ArrayList<Product>
        ): ArrayList<CategoryProduct> {
            // Each product item repeats the same category pair, so three products give four items
            // with the title first.
            val listCategory = createListWithCategoryItem(categoriesPair)
            for (product in products) {
                listCategory.add(CategoryProduct(categoriesPair.first, categoriesPair.second, product))
            }
            return listCategory
        }
    }
}
