/*
 * Holds the payload of a promotion-products reply as Gson maps it: category lists, products and
 * two counts.
 */
package net.elraria.models.dto.promotion.products.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.promotion.products.Category
import net.elraria.models.dto.promotion.products.NextCategory
import net.elraria.models.dto.promotion.products.Product

data class RawPromotionProductsData(
        @Expose @SerializedName("categories") val categories: List<Category>?,
        @Expose @SerializedName("products") val products: List<Product>?,
        @Expose @SerializedName("nextCategories") val nextCategories: List<NextCategory>?,
        @Expose @SerializedName("count") val count: Int?,
        @Expose @SerializedName("totalCount") val totalCount: Int?)
