/*
 * Describes one slot by its hours and whether it is marked available.
 */
package net.elraria.models.dto.clickandcollect.slots

data class Slot(
    val hours: String,
    val available: Boolean
)
