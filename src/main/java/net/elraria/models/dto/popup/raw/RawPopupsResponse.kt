/*
 * Wraps the list of raw popups from the JSON data key in the shared server response type.
 */
package net.elraria.models.dto.popup.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

/**
 * data stays null when the key is missing, so callers must handle null as well as empty.
 */
data class RawPopupsResponse(

        @Expose
        @SerializedName("data")
        val data: List<RawPopup>? = null

) : ServerResponse()
