package net.elraria.models.dto.contactform.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A category of the contact form; children holds its subcategories, in the same shape.
 */
class RawContactFormCategoryData(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("name") @Expose val name: String?,
    @SerializedName("children") @Expose val children: List<RawContactFormCategoryData>?
)
