/*
 * Holds an event calendar home section: the inherited header fields plus a list of calendar items
 * read from the "items" key that may be null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeEventCalendarData(
    @Expose
    @SerializedName("items")
    val items: List<RawHomeEventCalendarListItem>?
) : RawHomeData() {
    /**
     * Unlike the bulletins and coupons versions, this also prints configuration, which shows as
     * null when it was never set.
     */
    override fun toString(): String {
        return "{ " +
                "'type': ${type}" +
                ", " +
                "'title': ${title}" +
                ", " +
                "'subtitle': ${subtitle}" +
                ", " +
                "'items': ${items}" +
                ", " +
                "'configuration': ${configuration}" +
                "}"
    }
}
