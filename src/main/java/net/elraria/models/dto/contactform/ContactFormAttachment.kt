/*
 * Pairs an attachment string with its format, both defaulting to empty strings.
 */
package net.elraria.models.dto.contactform

data class ContactFormAttachment(
    val attachment: String = "",
    val format: String = ""
)
