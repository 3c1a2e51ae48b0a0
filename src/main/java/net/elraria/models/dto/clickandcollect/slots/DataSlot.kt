/*
 * Groups the slots listed for one day, each with its own availability.
 */
package net.elraria.models.dto.clickandcollect.slots

data class DataSlot(
    val day: String,
    val slots: List<Slot>
)
