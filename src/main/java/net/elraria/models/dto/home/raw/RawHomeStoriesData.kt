/*
 * Adds a list of RawStory items, read from the JSON key items, to the section fields it inherits
 * from RawHomeData.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeStoriesData(
        @Expose @SerializedName("items") val items: List<RawStory>?
) : RawHomeData() {
    /**
     * Prints items before the inherited configuration.
     */
    override fun toString(): String =
            "{ 'type': $type, 'title': $title, 'subtitle': $subtitle, " +
                    "'items': $items, 'configuration': $configuration}"
}
