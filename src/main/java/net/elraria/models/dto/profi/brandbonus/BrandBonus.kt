/*
 * Wraps a nullable raw brand bonus and replaces missing fields with empty strings or zero.
 */
package net.elraria.models.dto.profi.brandbonus

import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonus

data class BrandBonus(
        val raw: RawBrandBonus?
) {

    val name: String = raw?.name ?: ""
    val subBrands: String = raw?.subBrands ?: ""
    val imagePath: String = raw?.imagePath ?: ""
    val turnover = raw?.turnover ?: 0.0

    /**
     * Each threshold gets this brand's turnover so it can decide whether it is active.
     */
    val thresholds: List<BrandBonusThresholds> = raw?.thresholds
            ?.map { BrandBonusThresholds(it, turnover) }
            ?: emptyList()

}
