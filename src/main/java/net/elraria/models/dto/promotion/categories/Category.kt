/*
 * Holds one promotion category as Gson maps it from JSON, with each field bound to its key by
 * @SerializedName and marked @Expose, and Serializable so instances can be passed whole.
 */
package net.elraria.models.dto.promotion.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The children key fills subcategories, which is nullable, so callers must check it before
 * iterating.
 */
data class Category(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("image")
    val image: String,

    @Expose
    @SerializedName("count")
    val count: Int,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("children")
    val subcategories: ArrayList<Subcategory>?
) : Serializable
