package net.elraria.models.entities

/**
 * Only id (default 1) and packing (default false) may be omitted.
 */
data class CartDetailsEntity (
    val id: Int = 1,
    val packing: Boolean = false,
    val hallNr: Int,
    val slotDay: String,
    val slotHours: String,
    val slotId: Long,
    val hallName: String,
    val hallStreet: String,
    val hallPostcode: String,
    val hallCity: String
)
