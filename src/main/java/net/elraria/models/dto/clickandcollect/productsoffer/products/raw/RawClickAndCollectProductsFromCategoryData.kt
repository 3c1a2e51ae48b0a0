/*
 * Gson's view of a category listing's JSON payload: sub-categories, next categories and products,
 * each read from the key named in its annotation.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.clickandcollect.productsoffer.products.Category
import net.elraria.models.dto.clickandcollect.productsoffer.products.NextCategory
import net.elraria.models.dto.clickandcollect.productsoffer.products.Product

data class RawClickAndCollectProductsFromCategoryData(
    @Expose
    @SerializedName("categories")
    val categories: List<Category>?,

    @Expose
    @SerializedName("nextCategories")
    val nextCategories: List<NextCategory>?,

    @Expose
    @SerializedName("products")
    val products: List<Product>?
)
