/*
 * Groups the retro payload: cross-account flag, remaining turnover, main account, account,
 * previous and current bonuses and billing accounts; every field is nullable, so readers must
 * null-check each.
 */
package net.elraria.models.dto.profi.retro.raw

data class RawRetroData(
    val crossAccount: Boolean?,
    val remainingTurnover: Double?,
    val mainAccount: RawRetroAccount?,
    val account: RawRetroAccount?,
    val previousBonus: RawRetroBonus?,
    val currentBonus: RawRetroBonus?,
    val billingAccounts: List<RawRetroAccount>?
)
