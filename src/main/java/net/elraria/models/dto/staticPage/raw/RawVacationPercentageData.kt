/*
 * Gson-mapped vacation figures: percentage and alcoholPercent as Double, plus a date left as a raw
 * String.
 */
package net.elraria.models.dto.staticPage.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawVacationPercentageData(
    @Expose @SerializedName("percentage") val percentage: Double,
    @Expose @SerializedName("alcoholPercent") val alcoholPercent: Double,
    @Expose @SerializedName("date") val date: String
)
