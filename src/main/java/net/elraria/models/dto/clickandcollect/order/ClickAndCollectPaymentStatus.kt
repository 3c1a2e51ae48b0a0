/*
 * Lists payment states; from matches names exactly, so "pending" or any unlisted name gives
 * UNKNOWN.
 */
package net.elraria.models.dto.clickandcollect.order

enum class ClickAndCollectPaymentStatus {
    UNKNOWN, PENDING, CANCELLED, CONFIRMED;

    companion object {
        fun from(value: String): ClickAndCollectPaymentStatus {
            return values().firstOrNull { status -> status.name == value } ?: UNKNOWN
        }
    }
}
