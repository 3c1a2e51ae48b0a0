/*
 * Gson model of the search payload; every field is nullable so a missing key can become null,
 * which ClickAndCollectSearchedProductsData replaces with 0 or an empty list.
 */
package net.elraria.models.dto.clickandcollect.productsearch.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product

data class RawClickAndCollectSearchedProductsData (
    @SerializedName("count") @Expose
    val count: Int?,
    @SerializedName("totalCount") @Expose
    val totalCount: Int?,
    @SerializedName("products") @Expose
    val products: List<Product>?
)
