/*
 * Holds a hall's name and postal address as four plain strings.
 */
package net.elraria.models.dto.hall

data class CartHallDetails(
    val name: String,
    val street: String,
    val postcode: String,
    val city: String
)
