/*
 * Supplies a percentage, an alcohol percent and a date that are never null, defaulting to 0.0, 0.0
 * and an empty string.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.staticPage.raw.RawVacationPercentageData

data class VacationPercentageData(val raw: RawVacationPercentageData?) {
    val percentage = raw?.percentage ?: 0.0
    val alcoholPercent = raw?.alcoholPercent ?: 0.0
    val date = raw?.date ?: ""
}
