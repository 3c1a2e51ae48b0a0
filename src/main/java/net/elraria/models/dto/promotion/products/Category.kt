/*
 * Holds a product category read from JSON, with an id, a name and an image. It is a separate type
 * from the Category used by the promotion classes.
 */
package net.elraria.models.dto.promotion.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("image")
    val image: String
)
