/*
 * Adds a list of product items, read from the JSON key items, to the section fields it inherits
 * from RawHomeData.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeProductsData(
        @Expose @SerializedName("items") val items: List<RawHomeProductsListItem>?
) : RawHomeData() {
    /**
     * Also prints the inherited configuration, which the rotator section's toString leaves out.
     */
    override fun toString(): String =
            "{ 'type': $type, 'title': $title, 'subtitle': $subtitle, " +
                    "'configuration': $configuration, 'items': $items}"
}
