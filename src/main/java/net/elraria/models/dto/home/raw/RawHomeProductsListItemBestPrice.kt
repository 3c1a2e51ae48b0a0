/*
 * Holds the price data of one product, read from JSON under the listed keys. It has net and gross
 * figures both per pack and in total. As a data class, its equals, hashCode and copy use all
 * thirteen constructor properties.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.utils.Constants

data class RawHomeProductsListItemBestPrice(
        @Expose @SerializedName("packCount") val packCount: Int,
        @Expose @SerializedName("singlePackType") val singlePackType: String,
        @Expose @SerializedName("brutto") val brutto: Double,
        @Expose @SerializedName("netto") val netto: Double,
        @Expose @SerializedName("userPrice") val userPrice: Boolean,
        @Expose @SerializedName("showTotal") val showTotal: Boolean,
        @Expose @SerializedName("available") val available: Boolean,
        @Expose @SerializedName("totalPackType") val totalPackType: String,
        @Expose @SerializedName("bruttoTotal") val bruttoTotal: Double,
        @Expose @SerializedName("nettoTotal") val nettoTotal: Double,
        @Expose @SerializedName("discount") val discount: Double?,
        @Expose @SerializedName("thresholdCount") val thresholdCount: Int?,
        @Expose @SerializedName("title") val title: String
) {
    /**
     * Constants.PriceFormat.getFormatted formats this again on every read. The property has no
     * backing field, so Gson neither reads nor writes it.
     */
    val nettoPrice: String
        get() = Constants.PriceFormat.getFormatted(netto)

    /**
     * Works like nettoPrice but for brutto. Neither formatted value takes part in equals or
     * toString.
     */
    val bruttoPrice: String
        get() = Constants.PriceFormat.getFormatted(brutto)

    /**
     * Replaces the generated data-class toString and lists only the thirteen constructor
     * properties.
     */
    override fun toString(): String =
            "{  'packCount': $packCount, 'singlePackType': $singlePackType, 'brutto': $brutto, 'netto': $netto, " +
                    "'userPrice': $userPrice, 'showTotal': $showTotal, 'available': $available, " +
                    "'totalPackType': $totalPackType, 'bruttoTotal': $bruttoTotal, 'nettoTotal': $nettoTotal, " +
                    "'discount': $discount, 'thresholdCount': $thresholdCount, 'title': $title }"
}
