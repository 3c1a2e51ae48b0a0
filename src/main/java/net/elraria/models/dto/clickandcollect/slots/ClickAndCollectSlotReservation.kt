/*
 * Pairs a day with an hours value to describe one slot reservation.
 */
package net.elraria.models.dto.clickandcollect.slots

data class ClickAndCollectSlotReservation(
    val day: String,
    val hours: String
)
