/*
 * Holds an order slot's date and time range as strings, each with a default.
 */
package net.elraria.models.dto.orders

data class OrderSlot(
    val date: String = "",
    val timeFrom: String = "",
    val timeTo: String = ""
)
