/*
 * Wraps a raw details response, reports whether it succeeded and exposes its details as non-null
 * data.
 */
package net.elraria.models.dto.hall

import net.elraria.models.dto.hall.raw.RawHallDetailsResponse

data class HallDetailsResponse(
    val response: RawHallDetailsResponse
) {

    fun isSuccessful() = response.errors == null

    /**
     * Built eagerly, even when errors is non-null.
     */
    val data = HallDetailsData(response.data)
}
