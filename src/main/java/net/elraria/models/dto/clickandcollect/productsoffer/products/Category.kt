/*
 * Gson reads the JSON keys id, name and image into these fields; image is the only nullable one.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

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
    val image: String?
)
