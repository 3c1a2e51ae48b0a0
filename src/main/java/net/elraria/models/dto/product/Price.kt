/*
 * Gson-mapped price record holding the netto and brutto amounts, their totals, pack counts and
 * labels, with getters that pass each amount through Constants.PriceFormat.getFormatted to get
 * display text.
 */
package net.elraria.models.dto.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.utils.Constants

/**
 * Only title and stopTitle are nullable, so the other fields rely on the JSON supplying them; Gson
 * fills fields reflectively, and a missing key leaves a number at zero and a String at null.
 */
data class Price(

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
        @SerializedName("discount")
        val discount: Double,

        @Expose
        @SerializedName("packCount")
        val packCount: Int,

        @Expose
        @SerializedName("thresholdCount")
        val thresholdCount: Int,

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
        val totalPackType: String,

        @Expose
        @SerializedName("stopTitle")
        val stopTitle: String?

) {

    /**
     * Each getter formats one stored amount, and the totals are read from the payload rather than
     * computed here from netto and packCount.
     */
    fun getNettoPrice() = Constants.PriceFormat.getFormatted(netto)

    fun getBruttoPrice() = Constants.PriceFormat.getFormatted(brutto)

    fun getNettoTotalPrice() = Constants.PriceFormat.getFormatted(nettoTotal)

    /**
     * This formats bruttoTotal whatever showTotal says, so deciding whether to display it is left
     * to the caller.
     */
    fun getBruttoTotalPrice() = Constants.PriceFormat.getFormatted(bruttoTotal)


}
