/*
 * Adds rotator entries, read from the JSON key items, to the section fields it inherits from
 * RawHomeData.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeRotatorData(
        @Expose @SerializedName("items") val items: List<RawHomeRotatorListItem>?
) : RawHomeData() {
    /**
     * Prints type, title, subtitle and items, but not the inherited configuration.
     */
    override fun toString(): String =
            "{ 'type': $type, 'title': $title, 'subtitle': $subtitle, " +
                    "'items': $items }"
}
