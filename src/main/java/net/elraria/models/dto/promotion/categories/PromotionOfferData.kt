/*
 * Splits raw offer data into the current and next promotions, building both even when raw is null.
 */
package net.elraria.models.dto.promotion.categories

import net.elraria.models.dto.promotion.categories.raw.RawPromotionOfferData

data class PromotionOfferData(
    val raw: RawPromotionOfferData?
) {
    val current = CurrentPromotion(raw?.current)
    val next = NextPromotion(raw?.next)
}
