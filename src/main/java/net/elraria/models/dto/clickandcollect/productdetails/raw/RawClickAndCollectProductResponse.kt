/*
 * Server reply extending ServerResponse, whose "data" member holds one raw product object rather
 * than an array.
 */
package net.elraria.models.dto.clickandcollect.productdetails.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectProductResponse(
    @Expose @SerializedName("data")
    val data: RawClickAndCollectProductData,
) : ServerResponse()
