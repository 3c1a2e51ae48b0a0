/*
 * Wraps a comparison payload under the JSON key "data", inside the shared server response shape.
 */
package net.elraria.models.dto.product.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawCompareResponse(
    @Expose
    @SerializedName("data")
    val data: RawCompareProductData
) : ServerResponse()
