/*
 * Raw hall details as the server sends them; Gson fills each field from the JSON key named in its
 * SerializedName, and every field is nullable since any key may be missing.
 */
package net.elraria.models.dto.hall.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.hall.Gps
import net.elraria.models.dto.hall.HallPhone

/**
 * Unlike the plain text fields, phones and GPS are read straight into the shared HallPhone and Gps
 * types rather than into raw counterparts.
 */
data class RawHallDetailsData(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("hallNr")
    val hallNr: Int?,
    @Expose
    @SerializedName("street")
    val street: String?,
    @Expose
    @SerializedName("postcode")
    val postcode: String?,
    @Expose
    @SerializedName("city")
    val city: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("hoursWorkday")
    val hoursWorkday: String?,
    @Expose
    @SerializedName("hoursHoliday")
    val hoursHoliday: String?,
    @Expose
    @SerializedName("hoursAdditional")
    val hoursAdditional: String?,
    @Expose
    @SerializedName("hallPhones")
    val hallPhones: List<HallPhone>?,
    @Expose
    @SerializedName("gps")
    val gps: Gps?,
    @Expose
    @SerializedName("openHours")
    val openHours: List<String>?
)
