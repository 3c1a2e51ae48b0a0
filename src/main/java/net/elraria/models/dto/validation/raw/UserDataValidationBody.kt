/*
 * Request body that Gson writes with cardNr, name and lastname fields; none is nullable, so all
 * three must be given.
 */
package net.elraria.models.dto.validation.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDataValidationBody(
    @Expose
    @SerializedName("cardNr")
    val cardNr: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("lastname")
    val lastname: String
)
