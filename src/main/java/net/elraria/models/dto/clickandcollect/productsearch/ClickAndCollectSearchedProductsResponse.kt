/*
 * Wraps the raw search response in a null-safe data view and a success flag.
 */
package net.elraria.models.dto.clickandcollect.productsearch

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productsearch.raw.RawClickAndCollectSearchedProductsResponse

open class ClickAndCollectSearchedProductsResponse(val response: RawClickAndCollectSearchedProductsResponse)
    : ServerResponse() {

    val data = ClickAndCollectSearchedProductsData(response.data)

    /**
     * Recomputed on each read; success means the raw response's errors value is null.
     */
    val isSuccessful get() = response.errors == null
}
