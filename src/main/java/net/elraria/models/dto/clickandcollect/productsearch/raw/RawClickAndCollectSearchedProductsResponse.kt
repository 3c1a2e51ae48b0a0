/*
 * Gson model of the search response envelope, whose data payload the wrapper converts into
 * ClickAndCollectSearchedProductsData.
 */
package net.elraria.models.dto.clickandcollect.productsearch.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectSearchedProductsResponse (
    @SerializedName("data") @Expose
    val data: RawClickAndCollectSearchedProductsData
): ServerResponse()
