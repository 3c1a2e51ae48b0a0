/*
 * Response envelope whose JSON "data" key holds one RawStaticPageDetailsData, extending
 * ServerResponse.
 */
package net.elraria.models.dto.staticPage.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawStaticPageDetailsResponse(
    @Expose @SerializedName("data") val data: RawStaticPageDetailsData
) : ServerResponse()
