/*
 * Gives a view of the raw products payload in which no property is null.
 */
package net.elraria.models.dto.promotion.products

import net.elraria.models.dto.promotion.products.raw.RawPromotionProductsData

data class PromotionProductsData(val raw: RawPromotionProductsData?) {

    /**
     * A null raw object or a null raw field becomes an empty list here, and becomes zero in count
     * and totalCount.
     */
    val categories: List<Category> = raw?.categories ?: emptyList()
    val products: List<Product> = raw?.products ?: emptyList()
    val nextCategories: List<NextCategory> = raw?.nextCategories ?: emptyList()
    val count: Int = raw?.count ?: 0
    val totalCount: Int = raw?.totalCount ?: 0

}
