package net.elraria.models.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope every answer comes in: {"status", "data", "errors"}. Each Raw*Response adds its own
 * "data"; a call succeeded only when errors is null.
 */
open class ServerResponse {
    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("errors")
    var errors: List<ErrorResponse>? = null
}
