/*
 * Wraps a RawConfig under the JSON key "data" as a ServerResponse subtype; data stays null when
 * absent.
 */
package net.elraria.models.dto.config.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawConfigResponse(
    @SerializedName("data")
    @Expose
    var data: RawConfig?
) : ServerResponse()
