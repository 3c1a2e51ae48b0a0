/*
 * Server reply extending ServerResponse, whose "data" member is a JSON array of raw product
 * records.
 */
package net.elraria.models.dto.clickandcollect.productdetails.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectListProductResponse(
    @Expose @SerializedName("data")
    val data: List<RawClickAndCollectProductData>,
) : ServerResponse()
