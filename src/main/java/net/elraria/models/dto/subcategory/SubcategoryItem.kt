/*
 * Serializable list row holding a title flag, optional category name and count, and optional
 * Subcategory, all defaulted.
 */
package net.elraria.models.dto.subcategory

import java.io.Serializable

import net.elraria.models.dto.promotion.categories.Subcategory

data class SubcategoryItem(
    val isTitle: Boolean = false,
    val categoryName: String? = null,
    val productAmount: Int? = 0,
    val subcategory: Subcategory? = null
): Serializable
