/*
 * Marketing sign values, each holding its matching string in value.
 */
package net.elraria.models.dto.product

enum class MarketingSign(val value: String) {
    EXCLUDED("excluded-from-marketing")
}
