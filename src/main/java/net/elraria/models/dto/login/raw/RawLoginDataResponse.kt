/*
 * Wraps login data as a ServerResponse, with Gson mapping the JSON key "data" to a nullable field.
 */
package net.elraria.models.dto.login.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawLoginDataResponse(
    @Expose
    @SerializedName("data")
    val data: RawLoginData?
) : ServerResponse()
