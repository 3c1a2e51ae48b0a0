/*
 * Gson model of the notification reply: the "data" key becomes a list of RawNotificationData,
 * alongside whatever ServerResponse adds.
 */
package net.elraria.models.dto.notifications.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawNotificationResponse(
    @Expose
    @SerializedName("data")
    val data: List<RawNotificationData>
) : ServerResponse()
