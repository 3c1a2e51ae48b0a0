/*
 * Gson-mapped record of one product as the server sends it, used by both the single-product and
 * list responses. Each property's JSON key is fixed by @SerializedName, so renaming a Kotlin
 * property leaves the wire format unchanged.
 */
package net.elraria.models.dto.clickandcollect.productdetails.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.clickandcollect.productsoffer.products.BestPrice
import net.elraria.models.dto.clickandcollect.productsoffer.products.Price
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.EnergyClass

data class RawClickAndCollectProductData(
    @Expose @SerializedName("productId")
    val productId: Int?,
    @Expose @SerializedName("name")
    val name: String?,
    @Expose @SerializedName("description")
    val description: String?,
    @Expose @SerializedName("packType")
    val packType: String?,
    @Expose @SerializedName("packWeight")
    val packWeight: Double,
    @Expose @SerializedName("packWeightUm")
    val packWeightUm: String,
    @Expose @SerializedName("unitPrice")
    val unitPrice: Price,
    @Expose @SerializedName("salesPackType")
    val salesPackType: String?,
    @Expose @SerializedName("bestPrice")
    val bestPrice: BestPrice?,
    @Expose @SerializedName("prices")
    val prices: List<Price>?,
    @Expose @SerializedName("taxValue")
    val taxValue: Int?,
    @Expose @SerializedName("images")
    val images: List<String>?,
    @Expose @SerializedName("attrGroups")
    val attrGroups: List<AttrGroup>?,
    @Expose @SerializedName("addedToWishlist")
    val isAddedToWishList: Boolean,
    @Expose @SerializedName("energyClass")
    val energyClass: EnergyClass?,
    @Expose @SerializedName("quantity")
    val quantity: Int
)
