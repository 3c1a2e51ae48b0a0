/*
 * Wraps the current and next bulletin entries found under the JSON data key and extends
 * ServerResponse.
 */
package net.elraria.models.dto.bulletin.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawBulletinResponse(
    @Expose
    @SerializedName("data")
    val data: RawBulletinOffer
) : ServerResponse()
