/*
 * Holds one product entry of a home products section, mapped field by field from JSON through
 * @SerializedName. Its bestPrice is a nested RawHomeProductsListItemBestPrice object. Both
 * promotion dates stay as raw strings and are not parsed here.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeProductsListItem(
        @Expose @SerializedName("promoDateTo")      val promoDateTo: String?,
        @Expose @SerializedName("promoDateFrom")    val promoDateFrom: String?,
        @Expose @SerializedName("bestPrice")        val bestPrice: RawHomeProductsListItemBestPrice,
        @Expose @SerializedName("images")           val images: List<String>?,
        @Expose @SerializedName("productId")        val productId: Int?,
        @Expose @SerializedName("restricted")       val restricted: Boolean,
        @Expose @SerializedName("name")             val name: String,
        @Expose @SerializedName("packType")         val packType: String
) {
    /**
     * Prints promoDateTo under the label promoDate, while promoDateFrom keeps its own name.
     * bestPrice is printed through its own toString.
     */
    override fun toString(): String = "{ 'promoDate': $promoDateTo, 'promoDateFrom': $promoDateFrom, 'bestPrice': $bestPrice, 'images': $images, " +
            "'productId': $productId, 'restricted': $restricted, 'name': $name, 'packType': $packType }"
}
