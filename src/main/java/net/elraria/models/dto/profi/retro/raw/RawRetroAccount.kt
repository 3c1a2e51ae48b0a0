/*
 * Holds one account's card number and customer name; either may be null.
 */
package net.elraria.models.dto.profi.retro.raw

data class RawRetroAccount(
    val cardNo: String?,
    val customerName: String?,
)
