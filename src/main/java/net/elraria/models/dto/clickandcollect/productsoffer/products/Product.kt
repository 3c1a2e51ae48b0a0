package net.elraria.models.dto.clickandcollect.productsoffer.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Click and Collect / Products From Category / Product
 */
data class Product(
        @Expose
        @SerializedName("productId")
        val productId: Int,
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("images")
        val images: List<String>,
        @Expose
        @SerializedName("packType")
        val packType: String,
        @Expose
        @SerializedName("bestPrice")
        val bestPrice: BestPrice,
        @Expose
        @SerializedName("packWeight")
        val packWeight: Double?,
        @Expose
        @SerializedName("packWeightUm")
        val packWeightUm: String?,
        @Expose
        @SerializedName("unitPrice")
        val unitPrice: Price?
)
