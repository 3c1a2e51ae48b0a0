/*
 * A location as two doubles read from the JSON keys latitude and longitude, both non-null.
 */
package net.elraria.models.dto.hall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Gps(
    @Expose
    @SerializedName("latitude")
    val latitude: Double,
    @Expose
    @SerializedName("longitude")
    val longitude: Double
)
