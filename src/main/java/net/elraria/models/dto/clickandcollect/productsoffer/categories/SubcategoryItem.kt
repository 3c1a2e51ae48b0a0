/*
 * Pairs a title flag with an optional category name, a product amount defaulting to 0, and a
 * subcategory.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories

import java.io.Serializable

data class SubcategoryItem (
    val isTitle: Boolean = false,
    val categoryName: String? = null,
    val productAmount: Int? = 0,
    val subcategory: Subcategory? = null
): Serializable
