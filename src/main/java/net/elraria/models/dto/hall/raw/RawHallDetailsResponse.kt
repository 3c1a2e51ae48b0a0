/*
 * Envelope for one hall's details: the data payload plus the errors inherited from ServerResponse.
 */
package net.elraria.models.dto.hall.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawHallDetailsResponse(
    @Expose
    @SerializedName("data")
    val data: RawHallDetailsData
): ServerResponse()
