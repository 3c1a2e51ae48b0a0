/*
 * Maps nullable raw retro data into non-null fields by wrapping each nested account and bonus. A
 * missing raw object or nested part still produces wrapper objects holding defaults, so callers
 * never need null checks.
 */
package net.elraria.models.dto.profi.retro

import net.elraria.models.dto.profi.retro.raw.RawRetroData

data class RetroData(val raw: RawRetroData?) {
  val crossAccount: Boolean = raw?.crossAccount ?: false
  val remainingTurnover: Double = raw?.remainingTurnover ?: 0.0
  val mainAccount: RetroAccount = RetroAccount(raw?.mainAccount)
  val account: RetroAccount = RetroAccount(raw?.account)
  val previousBonus: RetroBonus = RetroBonus(raw?.previousBonus)
  val currentBonus: RetroBonus = RetroBonus(raw?.currentBonus)
  /**
   * A null raw object or null billingAccounts leaves this as an empty list.
   */
  val billingAccounts: List<RetroAccount> = ArrayList<RetroAccount>().apply {
          raw?.billingAccounts?.forEach { add(RetroAccount(it)) } ?: emptyList<RetroAccount>()
  }
}
