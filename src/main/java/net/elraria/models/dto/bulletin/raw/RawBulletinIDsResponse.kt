/*
 * Wraps the bulletin ID lists found under the JSON data key and extends ServerResponse.
 */
package net.elraria.models.dto.bulletin.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawBulletinIDsResponse(
    @Expose
    @SerializedName("data")
    val data: RawBulletinIDsData
) : ServerResponse()
