/*
 * Named group of product attributes, read by Gson from the groupName and attributes keys.
 */
package net.elraria.models.dto.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null in Kotlin, yet Gson can leave them null when a key is absent.
 */
data class AttrGroup(
        @Expose
        @SerializedName("groupName")
        val groupName: String,

        @Expose
        @SerializedName("attributes")
        val attributes: ArrayList<Attribute>
)
