/*
 * Wraps a nullable raw account, so callers read non-null strings instead.
 */
package net.elraria.models.dto.profi.retro

import net.elraria.models.dto.profi.retro.raw.RawRetroAccount

data class RetroAccount(
  val raw: RawRetroAccount?
) {
  /**
   * A null raw account yields "" here and for the customer name.
   */
  val cardNo: String = raw?.cardNo ?: ""
  val customerName: String = raw?.customerName ?: ""
}
