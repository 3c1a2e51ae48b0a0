/*
 * Holds the upcoming promotion as read from JSON: its date range, publish date, an availability
 * flag and its categories.
 */
package net.elraria.models.dto.promotion.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.elraria.models.dto.promotion.categories.Category

/**
 * Unlike the current promotion, all of these fields are declared non-null, and the dates stay raw
 * strings.
 */
data class RawNextPromotion(
    @Expose
    @SerializedName("dateFrom")
    val dateFrom: String,

    @Expose
    @SerializedName("dateTo")
    val dateTo: String,

    @Expose
    @SerializedName("datePublish")
    val datePublish: String,

    @Expose
    @SerializedName("available")
    val available: Boolean,

    @Expose
    @SerializedName("list")
    val categories: ArrayList<Category>
) : Serializable
