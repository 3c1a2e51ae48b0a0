/*
 * Gson reads this as the category payload of a click-and-collect products response.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import net.elraria.models.dto.clickandcollect.productsoffer.categories.Category

/**
 * Gson fills categories from the JSON "list" key and leaves it null when that key is absent.
 */
data class RawClickAndCollectProductCategoriesData(
        @Expose @SerializedName("list") val categories: ArrayList<Category>?
) : Serializable
