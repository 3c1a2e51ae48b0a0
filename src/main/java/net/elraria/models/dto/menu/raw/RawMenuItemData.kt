/*
 * Holds one menu entry as read from JSON, plus two prebuilt entries and lookups from text to
 * enums. Every field is nullable, so callers turn the destinationType and destinationPlace text
 * into enums through the nested getDestination functions. Those functions return null for unknown
 * text instead of throwing.
 */
package net.elraria.models.dto.menu.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawMenuItemData(
    @Expose @SerializedName("id")
    val id: Int?,
    @Expose @SerializedName("type")
    val type: String?,
    @Expose @SerializedName("title")
    val title: String?,
    @Expose @SerializedName("icon")
    val icon: String?,
    @Expose @SerializedName("priority")
    val priority: Int?,
    @Expose @SerializedName("destinationType")
    val destinationType: String?,
    @Expose @SerializedName("destinationPlace")
    val destinationPlace: String?,
    @Expose @SerializedName("destinationPlaceParam1")
    val destinationPlaceParam1: String?,
) {
    companion object {
        /**
         * Fallback entry whose destination strings resolve to APPLICATION and SETTINGS through the
         * lookups below; title and icon stay null.
         */
        val DEFAULT_SETTINGS_RAW_ITEM = RawMenuItemData(
            id = 1,
            type = "SIMPLE",
            title = null,
            icon = null,
            priority = 1,
            destinationType = "APPLICATION",
            destinationPlace = "SETTINGS",
            destinationPlaceParam1 = null
        )

        /**
         * Same shape as the settings entry, but with id and priority 2 and the place HALL.
         */
        val DEFAULT_HALL_RAW_ITEM = RawMenuItemData(
            id = 2,
            type = "SIMPLE",
            title = null,
            icon = null,
            priority = 2,
            destinationType = "APPLICATION",
            destinationPlace = "HALL",
            destinationPlaceParam1 = null
        )
    }

    enum class DestinationType {
        NONE,
        STATIC,
        URL,
        APPLICATION,
        BANNER;

        companion object {
            /**
             * Scans values() and compares each name exactly, case included, so "URL" gives URL
             * while "url" gives null.
             */
            fun getDestination(value: String): DestinationType? {
                DestinationType.values().forEach {
                    if (it.toString() == value)
                        return@getDestination it
                }
                return null
            }
        }
    }

    enum class DestinationPlacesApplication {
        NONE,
        HALL,
        SETTINGS,
        CARD,
        PRODUCT,
        PROMOS,
        BULLETINS,
        COUPONS,
        CONTACT,
        CART_ORDERS,
        NOTIFICATIONS,
        SELF_SCAN;

        companion object {
            /**
             * Uses the same exact-name scan as DestinationType: "CART_ORDERS" resolves to
             * CART_ORDERS, but "CART-ORDERS" returns null.
             */
            fun getDestination(value: String): DestinationPlacesApplication? {
                DestinationPlacesApplication.values().forEach {
                    if (it.toString() == value)
                        return@getDestination it
                }
                return null
            }
        }
    }

    enum class DestinationPlacesUrl {
        INTERNAL,
        EXTERNAL
    }
}
