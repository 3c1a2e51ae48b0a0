/*
 * Pairs a title flag with an optional category.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories

import java.io.Serializable

data class CategoryItem (
    val isTitle: Boolean = false,
    val category: Category? = null
): Serializable {
    /**
     * False for a null category or for null or empty subcategories.
     */
    fun hasChildren(): Boolean = !category?.subcategories.isNullOrEmpty()
}
