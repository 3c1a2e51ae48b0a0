/*
 * Gson writes this as an object with email and password keys; both are non-null.
 */
package net.elraria.models.dto.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginBody(
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("password")
    val password: String
)
