/*
 * Wraps the user profile under the JSON key "data", which is null when the server omits it.
 */
package net.elraria.models.dto.userData.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawUserDataResponse(@Expose @SerializedName("data") var data: RawUserData?) :
    ServerResponse()
