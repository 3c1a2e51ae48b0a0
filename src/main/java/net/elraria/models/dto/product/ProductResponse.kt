/*
 * Wraps a raw product reply, exposing null-safe ProductData and reporting success only when its
 * errors field is null.
 */
package net.elraria.models.dto.product

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.product.raw.RawProductResponse

data class ProductResponse(val response: RawProductResponse) : ServerResponse() {

    val data = ProductData(response.data)

    fun isSuccessful(): Boolean = response.errors == null
}
