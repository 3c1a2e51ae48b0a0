/*
 * Wraps a raw product list reply, converting each entry into product data and reporting success
 * when the reply has no errors.
 */
package net.elraria.models.dto.clickandcollect.productdetails

import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectListProductResponse

data class ClickAndCollectListProductResponse(
    val response: RawClickAndCollectListProductResponse,
) {
    /**
     * Mapped once, when the object is built; an empty raw list gives an empty list.
     */
    val data = response.data.map {
        ClickAndCollectProductData(it)
    }
    val isSuccessful: Boolean
        get() = response.errors == null
}
