/*
 * Holds the promotion that is running now, as read from JSON: its date range as unparsed strings
 * and its list of categories.
 */
package net.elraria.models.dto.promotion.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.elraria.models.dto.promotion.categories.Category

/**
 * Every field may be null.
 */
data class RawCurrentPromotion(
    @Expose
    @SerializedName("dateFrom")
    val dateFrom: String?,

    @Expose
    @SerializedName("dateTo")
    val dateTo: String?,

    @Expose
    @SerializedName("list")
    val categories: ArrayList<Category>?
) : Serializable
