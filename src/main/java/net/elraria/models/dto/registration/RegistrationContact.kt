/*
 * Contact details for a registrant; only fax and postbox default to null when omitted.
 */
package net.elraria.models.dto.registration

data class RegistrationContact(
    val email: String?,
    val fax: String? = null,
    val phone: String?,
    val extraPhone: String?,
    val postbox: PostBox? = null
)
