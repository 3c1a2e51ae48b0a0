/*
 * Carries only the numeric id of one slot.
 */
package net.elraria.models.dto.clickandcollect.slots

data class SlotResponse(
    val slotId: Long
)
