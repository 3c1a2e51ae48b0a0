/*
 * Wraps the raw server response and exposes its data through RetroData.
 */
package net.elraria.models.dto.profi.retro

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.profi.retro.raw.RawRetroResponse

data class RetroResponse(val response: RawRetroResponse) : ServerResponse() {
  val data: RetroData = RetroData(response.data)
  /**
   * A non-null errors value, even an empty one, reports failure.
   */
  fun isSuccessful() = response.errors == null
}
