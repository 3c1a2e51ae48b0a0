/*
 * Wraps a raw comparison response, converting its data when constructed and reporting success from
 * its errors field.
 */
package net.elraria.models.dto.product

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.product.raw.RawCompareResponse

data class CompareResponse(val response: RawCompareResponse) : ServerResponse() {

    val data = CompareProductData(response.data)

    /**
     * Success means errors is null; a non-null but empty errors value still counts as failure.
     */
    val isSuccessful: Boolean
        get() = response.errors == null
}
