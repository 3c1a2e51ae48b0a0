/*
 * Gson-mapped page details holding a title and body text; either may be null.
 */
package net.elraria.models.dto.staticPage.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStaticPageDetailsData(
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("text") val text: String?
)
