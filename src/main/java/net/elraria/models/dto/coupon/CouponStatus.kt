/*
 * Maps coupon status strings from the server to constants.
 */
package net.elraria.models.dto.coupon

enum class CouponStatus(val value: String) {
    ACTIVE("active"),
    ACTIVATED("activated"),
    INACTIVE("inactive");

    companion object {
        /**
         * Compares each value exactly, in declaration order, and returns null for any unlisted
         * string, so the caller chooses the default.
         */
        fun from(value: String): CouponStatus? {
            values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
