/*
 * List entry that is either a title row or wraps an optional Category.
 */
package net.elraria.models.dto.category

import java.io.Serializable
import net.elraria.models.dto.promotion.categories.Category

data class CategoryItem(
        val isTitle : Boolean = false,
        val category : Category? = null) : Serializable {

    /**
     * False when category or subcategories is null, or the list is empty.
     */
    fun hasChildren() : Boolean = category?.subcategories?.isNotEmpty() ?: false
}
