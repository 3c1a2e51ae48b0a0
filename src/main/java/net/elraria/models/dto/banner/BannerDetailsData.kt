/*
 * Wraps a possibly null raw banner record and exposes every field as non-null, substituting 0, an
 * empty string, or a defaulted details object when a value is absent.
 */
package net.elraria.models.dto.banner

import net.elraria.models.dto.banner.raw.RawBannerDetailsData

data class BannerDetailsData(
        val raw: RawBannerDetailsData?
) {

    val int = raw?.int ?: 0

    val type = raw?.type ?: ""

    val title = raw?.title ?: ""

    val image = raw?.image ?: ""

    val destinationPlace = raw?.destinationPlace ?: ""

    val destinationPlaceParam1 = raw?.destinationPlaceParam1 ?: ""

    val destinationType = raw?.destinationType ?: ""

    /**
     * A null raw.details still yields a BannerDetailsInfo, so callers never null-check nested
     * fields.
     */
    val details = BannerDetailsInfo(raw?.details)
}
