/*
 * Declares two destination URL kinds, INTERNAL and EXTERNAL, with no lookup helper.
 */
package net.elraria.models.dto.home

enum class DestinationPlaceUrl {
    INTERNAL,
    EXTERNAL
}
