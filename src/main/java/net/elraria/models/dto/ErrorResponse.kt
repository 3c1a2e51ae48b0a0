/*
 * Gson model of an error body whose code and msg may each be absent from the JSON.
 */
package net.elraria.models.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @field:Expose
        @field:SerializedName("code")
        var code : Int?,
        @field:Expose
        @field:SerializedName("msg")
        var msg : String?
)
