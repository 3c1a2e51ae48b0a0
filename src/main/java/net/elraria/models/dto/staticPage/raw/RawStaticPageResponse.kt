/*
 * Response envelope whose JSON "data" key holds a list of RawStaticPageData entries, extending
 * ServerResponse.
 */
package net.elraria.models.dto.staticPage.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawStaticPageResponse(
    @Expose @SerializedName("data") val data: List<RawStaticPageData>
) : ServerResponse()
