/*
 * Pairs each display-view string from the server with the tag of the fragment that shows the
 * popup.
 */
package net.elraria.models.dto.popup

/*
 *
 *  Popup Display View enum
 */
enum class PopupDisplayView(val value: String, val fragmentTag: String) {

    HOME("home", "HomeFragment"),
    COUPONS("coupons", "CouponsFragment"),
    SCAN("scan", "ScanProductFragment"),
    SETTINGS("settings", "MenuFragment"),
    CARD("card", "CardFragment");

    companion object {

        /**
         * Matches exactly and case-sensitively, so null or any unlisted string such as "Home"
         * gives null.
         */
        fun from(value: String?): PopupDisplayView? {
            return values()
                .firstOrNull { it.value == value }
        }
    }
}
