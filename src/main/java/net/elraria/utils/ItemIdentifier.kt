package net.elraria.utils

/**
 * Marker interface for items that carry their own identity, beyond data class equality.
 */
interface ItemIdentifier
