/*
 * Exposes a nullable raw payload's categories, products and next categories as non-null lists.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

import net.elraria.models.dto.clickandcollect.productsoffer.products.raw.RawClickAndCollectProductsFromCategoryData

/**
 * Click and Collect / Products From Category / Data
 */
data class ClickAndCollectProductsFromCategoryData(val raw: RawClickAndCollectProductsFromCategoryData?) {

    /**
     * Falls back to an empty list when raw or this field is null; the two lines below follow the
     * same rule.
     */
    val categories = raw?.categories ?: emptyList()
    val products = raw?.products ?: emptyList()
    val nextCategories = raw?.nextCategories ?: emptyList()
}
