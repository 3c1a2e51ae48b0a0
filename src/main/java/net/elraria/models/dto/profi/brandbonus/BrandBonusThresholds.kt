/*
 * Wraps one raw bonus tier with defaults and decides whether a brand's turnover falls inside it.
 */
package net.elraria.models.dto.profi.brandbonus

import net.elraria.models.dto.profi.brandbonus.raw.RawBrandThresholds

data class BrandBonusThresholds(
        val raw: RawBrandThresholds?,
        val turnOver: Double
) {

    val minTurnover: Int = raw?.minTurnover ?: 0
    val maxTurnover: Int = raw?.maxTurnover ?: 0
    val maxInfinity: Boolean = raw?.maxInfinity ?: false
    val bonusValue: Int = raw?.bonusValue ?: 0

    /**
     * Turnover is truncated to Int and both bounds are inclusive; a maxTurnover of 0 means no
     * upper bound, so 1500.7 against 1000..2000 is active.
     */
    val isActive: Boolean =
            turnOver.toInt() in minTurnover..maxTurnover
            || (maxTurnover == 0 && turnOver.toInt() >= minTurnover)

}
