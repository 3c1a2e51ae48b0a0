/*
 * Gson-mapped payload holding a menu item list and a terms list, either of which may be null.
 */
package net.elraria.models.dto.menu.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawMenuData(
    @Expose @SerializedName("menu")
    val menu: List<RawMenuItemData>?,
    @Expose @SerializedName("terms")
    val terms: List<RawTermsItemData>?,
)
