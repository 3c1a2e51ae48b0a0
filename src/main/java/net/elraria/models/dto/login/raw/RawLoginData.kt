/*
 * Groups the session data, which is declared non-null, with an optional customer and an optional
 * company.
 */
package net.elraria.models.dto.login.raw

data class RawLoginData(
    val session: SessionData,
    val customer: Customer?,
    val company: Company?
)
