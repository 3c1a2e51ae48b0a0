/*
 * Lists the coupon kinds, each keyed by its type name in JSON.
 */
package net.elraria.models.dto.coupon

enum class CouponType(val typeName: String) {
    UNKNOWN("unknown"),
    SIMPLE("simple"),
    BANNER("banner"),
    TIMER_BARCODE("timer_barcode"),
    SIMPLE_BARCODE("simple_barcode"),
    ACTIVATE_BARCODE("activate_barcode"),
    ACTIVATE_SIMPLE("activate_simple");

    companion object {
        /**
         * Compares typeName exactly, in declaration order, so "unknown" itself matches UNKNOWN,
         * while any other unlisted name returns null.
         */
        fun from(value: String): CouponType? {
            values().forEach {
                if (it.typeName == value) return it
            }
            return null
        }
    }
}
