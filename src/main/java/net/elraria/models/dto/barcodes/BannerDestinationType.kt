/*
 * Destination kinds for card banners; CardBanner matches server strings to these exact names, else
 * NONE.
 */
package net.elraria.models.dto.barcodes

enum class BannerDestinationType {
    NONE,
    STATIC_PAGE,
    OFFERS,
    URL_INTERNAL,
    URL_EXTERNAL,
    HALL,
    SETTINGS,
    PRODUCT,
    PROMOS,
    BULLETINS,
    COUPONS,

    NOTIFICATIONS,

    HOME_STORY,
    COUPON_ITEM
}
