/*
 * Nullable tier bounds, open-end flag and bonus value, as received.
 */
package net.elraria.models.dto.profi.brandbonus.raw

class RawBrandThresholds(
        val minTurnover: Int?,
        val maxTurnover: Int?,
        val maxInfinity: Boolean?,
        val bonusValue: Int?
)
