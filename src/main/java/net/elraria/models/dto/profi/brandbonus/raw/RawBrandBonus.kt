/*
 * Nullable fields for one brand's bonus and its tiers, as received.
 */
package net.elraria.models.dto.profi.brandbonus.raw

data class RawBrandBonus (
        val name: String?,
        val subBrands: String?,
        val imagePath: String?,
        val turnover: Double?,
        val thresholds: List<RawBrandThresholds>?
)
