/*
 * Gson target for the validation reply: a nullable "data" object plus inherited ServerResponse
 * fields, whose errors ValidationResponse checks.
 */
package net.elraria.models.dto.validation.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawValidationResponse(
    @Expose
    @SerializedName("data")
    val data: RawValidData?
): ServerResponse()
