/*
 * Response whose JSON "data" object is parsed into a RawRegistrationResponseData, alongside
 * ServerResponse's own content.
 */
package net.elraria.models.dto.registration.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawRegistrationResponse(
        @SerializedName("data") @Expose val data: RawRegistrationResponseData): ServerResponse()
