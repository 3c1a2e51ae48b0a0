/*
 * Holds one offer as parsed by Gson, with every field nullable, plus enums naming destination
 * kinds and places that callers can match against the raw strings.
 */
package net.elraria.models.dto.offer.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawOfferData(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("destinationPlace") val destinationPlace: String?,
    @Expose @SerializedName("destinationPlaceParam1") val destinationPlaceParam1: String?,
    @Expose @SerializedName("destinationType") val destinationType: String?
) {

    enum class DestinationTypes {
        NONE,
        STATIC,
        BANNER,
        URL,
        APPLICATION;

        companion object {
            /**
             * Compares each constant's name with case-sensitive equality, so "url" returns null
             * while "URL" returns URL; unknown strings also give null instead of throwing as
             * valueOf would.
             */
            fun getDestination(value: String): DestinationTypes? {
                for (type in values())
                    if (type.toString() == value)
                        return type
                return null
            }
        }
    }

    /**
     * url
     * internal             - jesli z baneru
     * external             - jesli otwieramy w zewnetrznej przegladarce
     */
    enum class DestinationPlacesUrl {
        INTERNAL,
        EXTERNAL
    }

    /**
     * hall
     * settings
     * card
     * coupons
     * promos
     * bulletins
     * product              - ektran produktu o podanym idProduktu (destinationPlaceParam1)
     * cart
     */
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
             * Uses the same case-sensitive scan by constant name, returning null for any string
             * that matches none of the eight places.
             */
            fun getDestination(value: String): DestinationPlacesApplication? {
                for (places in values())
                    if (places.toString() == value)
                        return places
                return null
            }
        }
    }

}
