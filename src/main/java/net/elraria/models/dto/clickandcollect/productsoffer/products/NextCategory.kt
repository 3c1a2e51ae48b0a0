/*
 * Same JSON shape as Category, with id, name and an optional image, but a separate type, so the
 * two can't be swapped.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NextCategory(
    @SerializedName("id")
    @Expose
    val id: Int,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("image")
    @Expose
    val image: String?
)
