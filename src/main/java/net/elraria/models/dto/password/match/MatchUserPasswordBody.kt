/*
 * Carries email and password like LoginBody, but both may be null; Gson leaves null fields out
 * unless serializeNulls is set.
 */
package net.elraria.models.dto.password.match

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MatchUserPasswordBody(
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("password")
    val password: String?
)
