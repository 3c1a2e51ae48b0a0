/*
 * Holds id, name and count; unlike the click-and-collect Subcategory it has no children, and
 * Serializable lets it travel in a Bundle.
 */
package net.elraria.models.dto.promotion.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Subcategory(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("count")
    val count: Int
) : Serializable
