/*
 * Gson-mapped page entry with a title and url; either may be null when absent.
 */
package net.elraria.models.dto.staticPage.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStaticPageData(
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("url") val url: String?
)
