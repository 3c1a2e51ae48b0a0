/*
 * Lists in-app destination places; getDestination needs an exact, case-sensitive name match and
 * otherwise returns CARD.
 */
package net.elraria.models.dto.home

enum class DestinationPlaceApplication {
    HALL,
    SETTINGS,
    CARD,
    PRODUCT,
    PROMOS,
    BULLETINS,
    COUPONS,
    SELF_SCAN;

    companion object {
        fun getDestination(value: String) = values().firstOrNull { it.toString() == value } ?: CARD
    }
}
