/*
 * Holds one calendar coupon as Gson parses it, pointing back to its calendar and day through
 * integer ids and carrying the text and image URLs to display.
 */
package net.elraria.models.dto.eventcalendar.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The date stays the raw string from the JSON and is not parsed here; every property is nullable,
 * so any absent key comes through as null.
 */
data class RawEventCalendarCoupon(
    @SerializedName("eventCalendarId")
    @Expose
    val eventCalendarId: Int?,
    @SerializedName("eventCalendarDayId")
    @Expose
    val eventCalendarDayId: Int?,
    @SerializedName("date")
    @Expose
    val date: String?,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("infoText")
    @Expose
    val infoText: String?,
    @SerializedName("barcodeUrl")
    @Expose
    val barcodeUrl: String?,
    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String?,
    @SerializedName("backgroundUrl")
    @Expose
    val backgroundUrl: String?,
    @SerializedName("regulationsUrl")
    @Expose
    val regulationsUrl: String?
)
