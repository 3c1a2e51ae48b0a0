/*
 * Wraps a possibly null raw current promotion and exposes its dates and categories with non-null
 * defaults.
 */
package net.elraria.models.dto.promotion.categories

import java.util.ArrayList

import net.elraria.models.dto.promotion.categories.raw.RawCurrentPromotion

data class CurrentPromotion(
    val raw: RawCurrentPromotion?
) {
    val dateFrom = raw?.dateFrom ?: ""
    val dateTo = raw?.dateTo ?: ""
    /**
     * A null raw gives a fresh empty list, so callers can iterate without checks.
     */
    val categories: ArrayList<Category> = raw?.categories ?: ArrayList()
}
