/*
 * Wraps a nullable raw hall-details record and exposes each field as non-null, with empty strings,
 * empty lists or zeros in place of missing values.
 */
package net.elraria.models.dto.hall

import net.elraria.models.dto.hall.raw.RawHallDetailsData

/**
 * Equality and copy look only at raw, because the body properties are derived once at
 * construction.
 */
data class HallDetailsData(
    val raw: RawHallDetailsData?
) {
    val name = raw?.name ?: ""
    val hallNr = raw?.hallNr ?: 0
    val street = raw?.street ?: ""
    val postcode = raw?.postcode ?: ""
    val city = raw?.city ?: ""
    val email = raw?.email ?: ""
    val url = raw?.url ?: ""
    val hoursWorkday = raw?.hoursWorkday ?: ""
    val hoursHoliday = raw?.hoursHoliday ?: ""
    val hoursAdditional = raw?.hoursAdditional ?: ""
    val hallPhones = raw?.hallPhones ?: listOf()
    /**
     * A missing position becomes 0.0, 0.0, which cannot be told apart from a real point there.
     */
    val gps = raw?.gps ?: Gps(0.0, 0.0)
    val openHours = raw?.openHours ?: listOf()
}
