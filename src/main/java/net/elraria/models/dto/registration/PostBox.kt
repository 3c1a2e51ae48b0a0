/*
 * Pairs an optional box name with an optional postcode, and is used inside registration contacts.
 */
package net.elraria.models.dto.registration

data class PostBox(val name: String?,
                   val postcode: String?)
