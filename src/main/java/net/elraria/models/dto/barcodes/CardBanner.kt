/*
 * Wraps a raw banner, copying its fields and parsing the destination name, which falls back to
 * NONE when no constant matches.
 */
package net.elraria.models.dto.barcodes

import net.elraria.models.dto.barcodes.raw.RawCardBanner

data class CardBanner(val raw: RawCardBanner) {
    val id = raw.id
    val title = raw.title
    val image = raw.image
    val destinationType: BannerDestinationType = try {
        BannerDestinationType.valueOf(raw.destinationType)
    } catch (e: Exception) {
        BannerDestinationType.NONE
    }
    val destinationParam = raw.destinationParam
}
