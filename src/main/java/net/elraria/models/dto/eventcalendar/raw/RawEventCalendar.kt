/*
 * Holds an event calendar as Gson reads it from JSON, with each property bound to the key named in
 * its annotation and the calendar's days nested as a list.
 */
package net.elraria.models.dto.eventcalendar.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the payload leaves that property null rather
 * than stopping the parse.
 */
data class RawEventCalendar(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String?,
    @SerializedName("backgroundUrl")
    @Expose
    val backgroundUrl: String?,
    @SerializedName("regulationsUrl")
    @Expose
    val regulationsUrl: String?,
    @SerializedName("infoText")
    @Expose
    val infoText: String?,
    @SerializedName("days")
    @Expose
    val days: List<RawEventDay>?
)
