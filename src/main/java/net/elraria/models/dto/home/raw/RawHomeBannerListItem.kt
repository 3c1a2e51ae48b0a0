/*
 * Gson-mapped banner list item; every field is nullable and is read from the JSON key of the same
 * name, so a missing key leaves it null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.home.DestinationType

data class RawHomeBannerListItem(
    @Expose @SerializedName("id") val id: Int?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("destinationPlace") val destinationPlace: String?,
    @Expose @SerializedName("destinationPlaceParam1") val destinationPlaceParam1: String?,
    @Expose @SerializedName("destinationType") val destinationType: DestinationType?
) {
    /**
     * Prints every field in a JSON-like form, writing null values as null and leaving string
     * values unquoted.
     */
    override fun toString(): String {
        return "{ 'id': $id, 'type': $type, 'title': $title, 'image': $image, 'destinationPlace': $destinationPlace, 'destinationPlaceParam1': $destinationPlaceParam1, 'destinationType': $destinationType }"
    }
}
