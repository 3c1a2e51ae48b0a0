/*
 * Gson-mapped banner item whose fields may all be null, read from JSON keys of the same names,
 * with two nested enums that name in-app and URL destinations.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.home.DestinationType

data class RawHomeBannerItem(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("destinationPlace") val destinationPlace: String?,
    @Expose @SerializedName("destinationPlaceParam1") val destinationPlaceParam1: String?,
    @Expose @SerializedName("destinationType") val destinationType: DestinationType?
) {
    enum class DestinationPlacesApplication {
        HALL,
        SETTINGS,
        CARD,
        PRODUCT,
        PROMOS,
        BULLETINS,
        COUPONS,
        CART;

        companion object {
            /**
             * Compares value with each constant's name exactly and case-sensitively, and returns
             * null when none matches; for example, "CART" gives CART but "cart" gives null.
             */
            fun getDestination(value: String): DestinationPlacesApplication? {
                return values()
                    .firstOrNull { place ->
                        place.toString() == value
                    }
            }
        }
    }

    /**
     * Two URL destination kinds, without a string lookup helper like the one the enum above has.
     */
    enum class DestinationPlacesUrl {
        INTERNAL,
        EXTERNAL
    }

}
