/*
 * Envelope for the hall list: the data entries plus the errors from ServerResponse, which
 * HallsResponse wraps.
 */
package net.elraria.models.dto.hall.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawHallsResponse(
    @Expose
    @SerializedName("data")
    val data: List<RawHallData>
): ServerResponse()
