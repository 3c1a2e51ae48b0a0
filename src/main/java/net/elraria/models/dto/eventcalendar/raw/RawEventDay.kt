/*
 * Holds one calendar day as Gson reads it, with its title, image and barcode URLs, raw date and
 * status strings, and a used flag.
 */
package net.elraria.models.dto.eventcalendar.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Status stays a free-form string, and itemUsed is a nullable Boolean, so a missing flag reads as
 * null rather than false.
 */
data class RawEventDay(
    @SerializedName("dayId")
    @Expose
    val dayId: String?,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String?,
    @SerializedName("barcodeUrl")
    @Expose
    val barcodeUrl: String?,
    @SerializedName("date")
    @Expose
    val date: String?,
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("itemUsed")
    @Expose
    val itemUsed: Boolean?,
)
