/*
 * A body with one non-null email field, written by Gson under the key email.
 */
package net.elraria.models.dto.password

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetUserPasswordBody(
    @Expose
    @SerializedName("email")
    val email: String
)
