/*
 * Lists destination kinds; getDestination returns the exactly named constant, or null when nothing
 * matches, with no default.
 */
package net.elraria.models.dto.home

enum class DestinationType {
    NONE, STATIC, BANNER, URL, APPLICATION, DETAILS, COUPON_ITEM;

    companion object {
        fun getDestination(value: String) = values().firstOrNull { it.toString() == value }
    }
}
