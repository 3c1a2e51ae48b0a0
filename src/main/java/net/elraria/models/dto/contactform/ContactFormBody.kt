/*
 * Carries a contact form submission: message, category, nullable email and card number, and an
 * attachment list.
 */
package net.elraria.models.dto.contactform

import java.util.ArrayList

data class ContactFormBody(
    val message: String = "",
    val categoryId: String = "",
    val email: String? = "",
    val cardNr: String? = "",
    val attachments: ArrayList<ContactFormAttachment>? = ArrayList()
)
