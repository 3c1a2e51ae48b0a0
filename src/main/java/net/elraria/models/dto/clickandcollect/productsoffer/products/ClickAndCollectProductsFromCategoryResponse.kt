/*
 * Wraps a raw server reply, building its data wrapper once at construction.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.raw.RawClickAndCollectProductsFromCategoryResponse

open class ClickAndCollectProductsFromCategoryResponse(val response: RawClickAndCollectProductsFromCategoryResponse) : ServerResponse() {

    val data: ClickAndCollectProductsFromCategoryData = ClickAndCollectProductsFromCategoryData(response.data)
    /**
     * A reply counts as successful whenever errors is null, even if data is null as well.
     */
    val isSuccessful: Boolean
        get() = response.errors == null
}
