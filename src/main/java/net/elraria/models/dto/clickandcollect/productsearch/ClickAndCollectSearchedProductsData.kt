/*
 * Wraps a possibly null raw search payload, so count and totalCount fall back to 0 and products to
 * an empty list when absent.
 */
package net.elraria.models.dto.clickandcollect.productsearch

import net.elraria.models.dto.clickandcollect.productsearch.raw.RawClickAndCollectSearchedProductsData
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product

data class ClickAndCollectSearchedProductsData (
    val raw: RawClickAndCollectSearchedProductsData?
) {
    val count = raw?.count ?: 0
    val totalCount = raw?.totalCount ?: 0
    val products: List<Product> = raw?.products ?: listOf()
}
