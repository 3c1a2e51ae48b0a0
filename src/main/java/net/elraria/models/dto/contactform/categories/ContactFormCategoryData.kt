/*
 * Turns a possibly null raw category into one with empty-string defaults, and converts its
 * children into the same form, so a whole tree is wrapped at once.
 */
package net.elraria.models.dto.contactform.categories

import net.elraria.models.dto.contactform.categories.raw.RawContactFormCategoryData

class ContactFormCategoryData(val raw: RawContactFormCategoryData?) {
    val id = raw?.id ?: ""
    val name = raw?.name ?: ""
    val children = raw?.children?.map { ContactFormCategoryData(it) } ?: emptyList()
}
