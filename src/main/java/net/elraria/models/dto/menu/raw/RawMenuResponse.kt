/*
 * Wraps the menu and terms payload under the JSON key data and extends ServerResponse.
 */
package net.elraria.models.dto.menu.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawMenuResponse(
    @Expose @SerializedName("data")
    val data: RawMenuData?
) : ServerResponse()
