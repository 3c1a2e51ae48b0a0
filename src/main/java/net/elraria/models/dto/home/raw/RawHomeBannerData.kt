/*
 * Gson-mapped banner section holding optional banner items; toString prints them together with the
 * inherited type, title and subtitle.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeBannerData(
        @Expose @SerializedName("items") val items: List<RawHomeBannerListItem>?
) : RawHomeData() {

    override fun toString(): String {
        return "{ 'type': $type, 'title': $title, 'subtitle': $subtitle, 'items': $items} "
    }

}
