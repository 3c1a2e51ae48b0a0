/*
 * Holds one event-calendar entry read from JSON, with each @SerializedName key naming its source
 * field. Every property is nullable and defaults to null, which gives the class a no-argument
 * constructor, so a missing key leaves that property null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawHomeEventCalendarListItem(
        @Expose @SerializedName("item_type") val type: String? = null,
        @Expose @SerializedName("title")     val title: String? = null,
        @Expose @SerializedName("subtitle")  val subtitle: String? = null,
        @Expose @SerializedName("imageUrl")  val image: String? = null,
        @Expose @SerializedName("backgroundUrl")  val backgroundImage: String? = null
) {
    /**
     * Prints title, subtitle, image and backgroundImage under the labels eventTitle,
     * eventDescription, eventImage and backgroundImage, and leaves type out.
     */
    override fun toString(): String =
            "{ 'eventTitle': $title, 'eventDescription': $subtitle, " +
                    "'eventImage': $image, 'backgroundImage': $backgroundImage,}"
}
