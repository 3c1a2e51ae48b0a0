/*
 * Gson-mapped bulletins section holding an optional item list; toString prints it together with
 * the inherited type, title and subtitle.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawBulletinsDynamicData(
        @Expose @SerializedName("items") val items: List<RawHomeBulletinsListItem>?
) : RawHomeData() {

    override fun toString(): String {
        return "{ 'type': $type, 'title': $title, 'subtitle': $subtitle, 'items': $items }"
    }
}
