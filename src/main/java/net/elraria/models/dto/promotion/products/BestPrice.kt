/*
 * Describes one best-price entry read from JSON: the available and userPrice flags, the netto and
 * brutto amounts, and a packCount.
 */
package net.elraria.models.dto.promotion.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BestPrice(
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
    val packCount: Int
)
