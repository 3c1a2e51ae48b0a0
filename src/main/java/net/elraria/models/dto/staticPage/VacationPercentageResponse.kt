/*
 * Wraps a raw vacation-percentage reply. Its data is built once at construction, while success is
 * checked again on each read as the raw errors being null.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.staticPage.raw.RawVacationPercentageResponse

data class VacationPercentageResponse(val raw: RawVacationPercentageResponse) : ServerResponse() {
    val data = VacationPercentageData(raw.data)

    val isSuccessful: Boolean
        get() = raw.errors == null
}
