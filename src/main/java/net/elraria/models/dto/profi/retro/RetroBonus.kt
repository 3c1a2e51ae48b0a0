/*
 * Wraps a nullable raw bonus, replacing missing values with sentinel defaults.
 */
package net.elraria.models.dto.profi.retro

import net.elraria.models.dto.profi.retro.raw.RawRetroBonus

data class RetroBonus(
  val raw: RawRetroBonus?
) {
  /**
   * -1.0 marks a missing amount; RetroBonus.isEmpty tests for this exact value.
   */
  val percentValue: Double = raw?.percentValue ?: -1.0
  val absoluteValue: Double = raw?.absoluteValue ?: -1.0
  val startTurnoverData: String = raw?.startTurnoverData ?: ""
  val endTurnoverData: String = raw?.endTurnoverData ?: ""
}
