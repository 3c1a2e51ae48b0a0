/*
 * Holds a company's name and an optional nip from login data.
 */
package net.elraria.models.dto.login.raw

data class Company(
    val name: String,
    val nip: String?
)
