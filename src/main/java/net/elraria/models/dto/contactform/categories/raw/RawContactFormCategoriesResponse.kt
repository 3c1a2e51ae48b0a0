/*
 * Gson fills the categories list from the JSON "data" key; the list is null when that key is
 * absent.
 */
package net.elraria.models.dto.contactform.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

class RawContactFormCategoriesResponse(@SerializedName("data") @Expose val data: List<RawContactFormCategoryData>?) : ServerResponse()
