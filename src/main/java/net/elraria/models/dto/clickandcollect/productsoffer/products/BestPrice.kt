/*
 * Holds one price offer for a product as Gson reads it, with per-pack and total amounts, pack
 * counts and display labels. The two formatted properties are computed from the raw doubles each
 * time they are read and have no backing fields, so Gson neither reads nor writes them.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.utils.Constants

data class BestPrice(
        @Expose @SerializedName("available") val available: Boolean?,
        @Expose @SerializedName("userPrice") val userPrice: Boolean,
        @Expose @SerializedName("netto") val netto: Double,
        @Expose @SerializedName("brutto") val brutto: Double,
        @Expose @SerializedName("nettoTotal") val nettoTotal: Double,
        @Expose @SerializedName("bruttoTotal") val bruttoTotal: Double,
        @Expose @SerializedName("discount") val discount: Double?,
        @Expose @SerializedName("packCount") val packCount: Int,
        @Expose @SerializedName("thresholdCount") val thresholdCount: Int?,
        @Expose @SerializedName("singlePackType") val singlePackType: String,
        @Expose @SerializedName("totalPackType") val totalPackType: String,
        @Expose @SerializedName("title") val title: String,
        @Expose @SerializedName("showTotal") val showTotal: Boolean
) {

    /**
     * Recomputed on every access, so any change to Constants.PriceFormat shows up without
     * rebuilding this object.
     */
    val nettoPrice: String
        get() = Constants.PriceFormat.getFormatted(netto)

    /**
     * Works the same way as nettoPrice, but formats brutto.
     */
    val bruttoPrice: String
        get() = Constants.PriceFormat.getFormatted(brutto)
}
