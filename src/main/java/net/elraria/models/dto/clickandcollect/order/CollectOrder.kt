/*
 * Describes a pickup slot by its day, its hours text and its slot id.
 */
package net.elraria.models.dto.clickandcollect.order

data class CollectOrder(
    val day: String,
    val hours: String,
    val slotId: Long,
)
