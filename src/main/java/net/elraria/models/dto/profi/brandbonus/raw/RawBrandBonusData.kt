/*
 * Bonus lists and the previous bonus, as received before wrapping.
 */
package net.elraria.models.dto.profi.brandbonus.raw

data class RawBrandBonusData(
        val activeBonus: List<RawBrandBonus>,
        val otherBonus: List<RawBrandBonus>,
        val previousBonus: Int?
)
