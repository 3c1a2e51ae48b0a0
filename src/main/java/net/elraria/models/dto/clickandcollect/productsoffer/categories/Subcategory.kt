package net.elraria.models.dto.clickandcollect.productsoffer.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subcategory may hold its own subcategories under the JSON key children.
 */
data class Subcategory(
    @SerializedName("id")
    @Expose
    val id: Int,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("count")
    @Expose
    val count: Int,

    @SerializedName("children")
    @Expose
    val subcategories: ArrayList<Subcategory>?
) : Serializable
