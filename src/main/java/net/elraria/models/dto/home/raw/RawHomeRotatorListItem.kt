/*
 * Holds one rotator entry: an id, type, title and image, plus a destination made of a place, one
 * parameter and a DestinationType. Every property is nullable, so a key missing from the JSON
 * leaves that property null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.home.DestinationType

/**
 * As a data class, its equality, hashing and copy cover all seven properties.
 */
data class RawHomeRotatorListItem(
        @Expose @SerializedName("id")
        val id: Int?,
        @Expose @SerializedName("type")
        val type: String?,
        @Expose @SerializedName("title")
        val title: String?,
        @Expose @SerializedName("image")
        val image: String?,
        @Expose @SerializedName("destinationPlace")
        val destinationPlace: String?,
        @Expose @SerializedName("destinationPlaceParam1")
        val destinationPlaceParam1: String?,
        @Expose @SerializedName("destinationType")
        val destinationType: DestinationType?
) {
    /**
     * Lists all seven properties in declaration order and replaces the generated toString.
     */
    override fun toString(): String =
            "{ 'id': $id, 'type': $type, 'title': $title, 'image': $image, " +
                    "'destinationPlace': $destinationPlace, 'destinationPlaceParam1': $destinationPlaceParam1, " +
                    "'destinationType': $destinationType }"
}
