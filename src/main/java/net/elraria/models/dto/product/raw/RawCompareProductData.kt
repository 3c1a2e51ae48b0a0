/*
 * Holds the payload of a product comparison: the compared products and their attribute groups,
 * both nullable lists filled by Gson.
 */
package net.elraria.models.dto.product.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.ProductData

data class RawCompareProductData(
    @Expose
    @SerializedName("products")
    val products: List<ProductData>?,
    @Expose
    @SerializedName("attrGroups")
    val attrGroups: List<AttrGroup>?
)
