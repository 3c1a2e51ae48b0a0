/*
 * Holds a bulletins home section: the title, subtitle and configuration inherited from
 * RawHomeData, plus a list of bulletin items read from the "items" key that may be null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeBulletinsData(
    @Expose
    @SerializedName("items")
    val items: List<RawHomeBulletinsListItem>?
) : RawHomeData() {
    /**
     * Prints type, title, subtitle and items without quoting them, so a null value shows as null;
     * configuration is not printed.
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
                " }"
    }
}
