/*
 * Turns raw bonus data into wrapped brand lists and adds up the current bonus from the active
 * brands.
 */
package net.elraria.models.dto.profi.brandbonus

import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonusData

data class BrandsBonusData(
        val raw: RawBrandBonusData?
) {

    val activeBonus: List<BrandBonus> = raw?.activeBonus
            ?.map { BrandBonus(it) }
            ?: emptyList()

    val otherBonus: List<BrandBonus> = raw?.otherBonus
            ?.map { BrandBonus(it) }
            ?: emptyList()

    val previousBonus: Int? = raw?.previousBonus

    /**
     * For each active brand, adds the bonusValue of its first active threshold, or zero if none is
     * active; brands in otherBonus are not counted.
     */
    fun calcCurrentBonus(): Int {
        var currentBonus = 0
        activeBonus.forEach {
            currentBonus += it.thresholds.find { it.isActive }?.bonusValue ?: 0
        }

        return currentBonus
    }

}
