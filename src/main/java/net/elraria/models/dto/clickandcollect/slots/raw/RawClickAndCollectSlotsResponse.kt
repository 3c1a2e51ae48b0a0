/*
 * Wraps a list of DataSlot entries as the data payload of a ServerResponse.
 */
package net.elraria.models.dto.clickandcollect.slots.raw

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.slots.DataSlot

data class RawClickAndCollectSlotsResponse(
    val data: List<DataSlot>
) : ServerResponse()
