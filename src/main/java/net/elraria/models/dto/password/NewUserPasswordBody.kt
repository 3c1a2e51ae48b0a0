/*
 * Gson request body for changing a user's password; each exposed field is sent under its own name
 * as the JSON key.
 */
package net.elraria.models.dto.password

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewUserPasswordBody(
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("password")
    val password: String,
    @Expose
    @SerializedName("newPassword")
    val newPassword: String
)
