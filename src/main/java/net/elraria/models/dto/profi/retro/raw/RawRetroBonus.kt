/*
 * Carries a bonus's percent and absolute values, with its turnover start and end kept as unparsed
 * strings.
 */
package net.elraria.models.dto.profi.retro.raw

data class RawRetroBonus(
    val percentValue: Double,
    val absoluteValue: Double,
    val startTurnoverData: String,
    val endTurnoverData: String
)
