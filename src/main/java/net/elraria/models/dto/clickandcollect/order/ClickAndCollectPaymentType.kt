/*
 * Maps a name to a payment type by exact, case-sensitive match; null or unmatched input gives
 * UNKNOWN.
 */
package net.elraria.models.dto.clickandcollect.order

enum class ClickAndCollectPaymentType {
    CARD, TRANSFER, UNKNOWN;

    companion object {
        fun from(value: String?) = values().firstOrNull { value == it.name } ?: UNKNOWN
    }
}
