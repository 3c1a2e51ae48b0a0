/*
 * Holds the top-level version response as Gson reads it, with the payload under the "data" key.
 */
package net.elraria.models.dto.apiVersion.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawApiVersionResponse(
        @SerializedName("data")
        @Expose
        val data: net.elraria.models.dto.apiVersion.raw.RawApiVersionData
): ServerResponse()
