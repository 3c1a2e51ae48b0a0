/*
 * Wraps one event calendar under the JSON key data, alongside whatever ServerResponse declares;
 * data is null when absent.
 */
package net.elraria.models.dto.eventcalendar.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawEventCalendarResponse(
    @SerializedName("data")
    @Expose
    val data: RawEventCalendar?
) : ServerResponse()
