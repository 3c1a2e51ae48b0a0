/*
 * Wraps a raw reservation response, passing its data through unchanged and reporting success when
 * the raw errors field is null.
 */
package net.elraria.models.dto.clickandcollect.slots

import net.elraria.models.dto.clickandcollect.slots.raw.RawClickAndResponseReservationResponse

data class ClickAndResponseReservationResponse(
    private val response: RawClickAndResponseReservationResponse
) {
    val data = response.data

    fun isSuccessful() = response.errors == null
}
