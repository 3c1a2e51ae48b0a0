/*
 * A body with one required email field, written by Gson under the key email.
 */
package net.elraria.models.dto.validation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmailValidationBody(
    @Expose
    @SerializedName("email")
    val email: String
)
