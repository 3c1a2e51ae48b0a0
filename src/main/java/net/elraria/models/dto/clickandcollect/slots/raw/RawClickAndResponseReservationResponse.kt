/*
 * Wraps a single SlotResponse as the data payload of a ServerResponse subtype.
 */
package net.elraria.models.dto.clickandcollect.slots.raw

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.slots.SlotResponse

data class RawClickAndResponseReservationResponse(
    val data: SlotResponse
) : ServerResponse()
