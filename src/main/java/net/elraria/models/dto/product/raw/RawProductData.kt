/*
 * Carries one product as the server sends it, mapped field by field from JSON by Gson. Every
 * property is nullable, so a key that is absent arrives as null rather than failing.
 */
package net.elraria.models.dto.product.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.EnergyClass
import net.elraria.models.dto.product.OmnibusPrice
import net.elraria.models.dto.product.Price
import net.elraria.models.dto.product.UnitPrice

data class RawProductData(
    @Expose
    @SerializedName("productId")
    val productId: Int?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("packType")
    val packType: String?,
    @Expose
    @SerializedName("salesPackType")
    val salesPackType: String?,
    @Expose
    @SerializedName("packWeight")
    val packWeight: String?,
    @Expose
    @SerializedName("marketingSign")
    val marketingSign: String?,
    @Expose
    @SerializedName("marketingSignUrl")
    val marketingSignUrl: String?,
    @Expose
    @SerializedName("bestPrice")
    val bestPrice: Price?,
    @Expose
    @SerializedName("omnibusPrice")
    val omnibusPrice: OmnibusPrice?,
    @Expose
    @SerializedName("features")
    val features: List<String>?,
    @Expose
    @SerializedName("prices")
    val prices: List<Price>?,
    @Expose
    @SerializedName("taxValue")
    val taxValue: Int?,
    @Expose
    @SerializedName("images")
    val images: List<String>?,
    @Expose
    @SerializedName("attrGroups")
    val attrGroups: List<AttrGroup>?,
    @Expose
    @SerializedName("energyClass")
    val energyLabel: EnergyClass?,
    val unitPrice: UnitPrice?
)
