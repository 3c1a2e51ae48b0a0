/*
 * A Gson model of one promoted product as the server sends it. Each property is marked @Expose and
 * reads the JSON key of the same name, and CategoryProduct copies most of these fields into a list
 * row.
 */
package net.elraria.models.dto.promotion.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson can set these properties by reflection without running this constructor, so a key missing
 * from the JSON can leave null in a property whose type is non-null.
 */
data class Product(

        @SerializedName("productId")
        @Expose
        val productId: Int,
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("restricted")
        @Expose
        val restricted: Boolean,
        @SerializedName("packType")
        @Expose
        val packType: String,
        @SerializedName("bestPrice")
        @Expose
        val bestPrice: BestPrice,
        @SerializedName("features")
        @Expose
        val features: List<String>,
        @SerializedName("images")
        @Expose
        val images: List<String>,
        @SerializedName("marketingSigns")
        @Expose
        val marketingSigns: List<String>,
        @SerializedName("marketingSignUrl")
        @Expose
        val marketingSignUrl: String,
        @SerializedName("stopSign")
        @Expose
        val stopSign: String,
        @SerializedName("promoDateFrom")
        @Expose
        val promoDateFrom: String,
        @SerializedName("promoDateTo")
        @Expose
        val promoDateTo: String

)
