/*
 * Holds an email and password as non-null strings, with data-class equality.
 */
package net.elraria.models.dto.activation

data class Account(
    val email: String,
    val password: String
)
