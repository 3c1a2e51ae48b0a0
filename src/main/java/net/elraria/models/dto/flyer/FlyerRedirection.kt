/*
 * Describes where a flyer item leads: a type, a parameter and, for internal links, a destination.
 * Each flag upper-cases the stored text before comparing it with the companion constants, so
 * "internal" and "INTERNAL" match alike and a null type matches nothing. The destination flags
 * also require the internal type.
 */
package net.elraria.models.dto.flyer

import java.io.Serializable

data class FlyerRedirection(
    val type: String? = null,
    val parameter: String? = null,
    val destination: String? = null
) : Serializable {

    val isProduct: Boolean
        get() = type?.uppercase() == TYPE_PRODUCT

    val isExternal: Boolean
        get() = type?.uppercase() == TYPE_EXTERNAL

    val isInternal: Boolean
        get() = type?.uppercase() == TYPE_INTERNAL

    val isCoupons: Boolean
        get() = isInternal && destination?.uppercase() == DESTINATION_COUPONS

    val isFlyer: Boolean
        get() = isInternal && destination?.uppercase() == DESTINATION_FLYER

    val isBulletins: Boolean
        get() = isInternal && destination?.uppercase() == DESTINATION_BULLETINS

    /**
     * Empty text counts the same as null here, and product or external links pass without a
     * destination.
     */
    val isValid: Boolean get() {
        if (type.isNullOrEmpty() || parameter.isNullOrEmpty()) return false
        if (isInternal && destination.isNullOrEmpty()) return false
        return true
    }

    companion object {
        const val TYPE_PRODUCT = "PRODUCT"
        const val TYPE_EXTERNAL = "EXTERNAL"
        const val TYPE_INTERNAL = "INTERNAL"

        const val DESTINATION_COUPONS = "COUPONS"
        const val DESTINATION_FLYER = "FLYER"
        const val DESTINATION_BULLETINS = "BULLETINS"
    }
}
