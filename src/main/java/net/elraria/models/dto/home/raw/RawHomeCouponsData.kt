/*
 * Holds a coupons home section: the inherited header fields plus a list of coupon items read from
 * the "items" key that may be null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeCouponsData(
    @Expose
    @SerializedName("items")
    val items: List<RawHomeCouponsListItem>?
) : RawHomeData() {
    /**
     * Prints type, title, subtitle and items, with a comma after each but the last; configuration
     * is left out.
     */
    override fun toString(): String {
        return "{" +
                " 'type': $type," +
                " 'title': $title," +
                " 'subtitle': $subtitle," +
                " 'items': $items" +
                "}"
    }
}
