package net.elraria.models.dto.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One row of a product's attribute table; value holds one entry per compared product.
 */
data class Attribute(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("value")
    val value: ArrayList<String>
)
