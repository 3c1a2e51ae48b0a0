/*
 * Wraps the category payload read from the JSON key "data", adding whatever fields ServerResponse
 * declares.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectProductsFromCategoryResponse(
    @Expose
    @SerializedName("data")
    val data: RawClickAndCollectProductsFromCategoryData
) : ServerResponse()
