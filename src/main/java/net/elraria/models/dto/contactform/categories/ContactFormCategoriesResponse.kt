/*
 * Wraps the raw categories response and turns its entries into category objects that never hold
 * null fields.
 */
package net.elraria.models.dto.contactform.categories

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.contactform.categories.raw.RawContactFormCategoriesResponse

data class ContactFormCategoriesResponse(val response: RawContactFormCategoriesResponse) : ServerResponse() {
    /**
     * A null list from the server becomes an empty list, so this field is never null.
     */
    val data: List<ContactFormCategoryData> = response.data?.map { ContactFormCategoryData(it) } ?: emptyList()

    /**
     * Success is judged only by the wrapped raw response's errors field being null.
     */
    fun isSuccessful() = response.errors == null
}
