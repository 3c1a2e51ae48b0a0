/*
 * Wraps a raw slots response so callers get a non-null list of days and a success check.
 */
package net.elraria.models.dto.clickandcollect.slots

import net.elraria.models.dto.clickandcollect.slots.raw.RawClickAndCollectSlotsResponse

data class ClickAndCollectSlotsResponse(
    val response: RawClickAndCollectSlotsResponse
) {
    /**
     * A null raw data field becomes an empty list.
     */
    val data: List<DataSlot> = response.data?.toList() ?: emptyList()

    fun isSuccessful() = response.errors == null
}
