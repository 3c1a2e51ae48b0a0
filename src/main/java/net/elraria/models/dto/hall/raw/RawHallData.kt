/*
 * Raw hall entry read by Gson; sapHallNr has no Expose, so Expose-only Gson skips it.
 */
package net.elraria.models.dto.hall.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawHallData(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("hallNr")
    val hallNr: Int?,
    val sapHallNr: String?
)
