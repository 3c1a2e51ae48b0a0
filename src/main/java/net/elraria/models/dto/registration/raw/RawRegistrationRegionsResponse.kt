/*
 * Reads the JSON "data" field into regions, a nullable map of string keys to string values,
 * alongside ServerResponse.
 */
package net.elraria.models.dto.registration.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawRegistrationRegionsResponse(
        @SerializedName("data")
        @Expose
        val regions: Map<String, String>?
) : ServerResponse()
