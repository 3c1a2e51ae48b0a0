/*
 * Request body that Gson writes as a JSON object with one "nip" field.
 */
package net.elraria.models.dto.validation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NipValidationBody(
    @Expose
    @SerializedName("nip")
    val nip: String
)
