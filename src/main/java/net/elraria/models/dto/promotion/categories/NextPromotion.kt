/*
 * Wraps a possibly null raw next promotion, computing each property once at construction with an
 * empty or false default.
 */
package net.elraria.models.dto.promotion.categories

import java.util.ArrayList

import net.elraria.models.dto.promotion.categories.raw.RawNextPromotion

data class NextPromotion(
    val raw: RawNextPromotion?
) {
    val dateFrom = raw?.dateFrom ?: ""
    val dateTo = raw?.dateTo ?: ""
    val datePublish = raw?.datePublish ?: ""
    /**
     * If raw is null, available is false, so the next promotion reads as unavailable.
     */
    val available = raw?.available ?: false
    val categories: ArrayList<Category> = raw?.categories ?: ArrayList()
}
