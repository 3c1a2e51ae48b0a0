/*
 * Serializable Gson model of one product category; each field maps to the JSON key of the same
 * name except subcategories, read from children, and only image and subcategories are declared
 * nullable.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Category (

    @SerializedName("id")
    @Expose
    val id: Int,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("image")
    @Expose
    val image: String?,

    @SerializedName("count")
    @Expose
    val count: Int,

    @SerializedName("type")
    @Expose
    val type: String,

    @SerializedName("children")
    @Expose
    val subcategories: ArrayList<Subcategory>?

): Serializable
