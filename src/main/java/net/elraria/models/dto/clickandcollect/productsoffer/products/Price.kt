/*
 * Holds one product price, mapped from JSON keys through Gson annotations, with net and gross
 * amounts for a single pack and for a total, plus flags and pack-type labels. Its string getters
 * turn each amount into display text through the shared price formatter.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.utils.Constants

/**
 * Click and Collect / Products From Category / Price
 */
data class Price(

        @Expose
        @SerializedName("available")
        val available: Boolean,
        @Expose
        @SerializedName("userPrice")
        val userPrice: Boolean,
        @Expose
        @SerializedName("netto")
        val netto: Double,
        @Expose
        @SerializedName("brutto")
        val brutto: Double,
        @Expose
        @SerializedName("packCount")
        val packCount: Int,
        @Expose
        @SerializedName("nettoTotal")
        val nettoTotal: Double,
        @Expose
        @SerializedName("bruttoTotal")
        val bruttoTotal: Double,
        @Expose
        @SerializedName("showTotal")
        val showTotal: Boolean,
        @Expose
        @SerializedName("title")
        val title: String?,
        @Expose
        @SerializedName("singlePackType")
        val singlePackType: String,
        @Expose
        @SerializedName("totalPackType")
        val totalPackType: String) {

    /**
     * Builds a price from amounts alone: available, userPrice and showTotal are false, packCount
     * is 0, there is no title and both pack-type labels are empty.
     */
    constructor(netto: Double, brutto: Double, nettoTotal: Double, bruttoTotal: Double) : this(false, false, netto, brutto, 0, nettoTotal, bruttoTotal, false, null, "", "")

    /**
     * Formatted again on each read rather than cached; the three getters below do the same, each
     * with its own amount.
     */
    val nettoPrice: String
        get() = Constants.PriceFormat.getFormatted(netto)
    val bruttoPrice: String
        get() = Constants.PriceFormat.getFormatted(brutto)
    val nettoTotalPrice: String
        get() = Constants.PriceFormat.getFormatted(nettoTotal)
    val bruttoTotalPrice: String
        get() = Constants.PriceFormat.getFormatted(bruttoTotal)
}
