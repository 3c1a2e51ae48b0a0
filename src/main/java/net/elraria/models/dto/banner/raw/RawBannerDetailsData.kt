/*
 * Nullable mirror of a banner record as received, where any field may be absent until
 * BannerDetailsData supplies defaults.
 */
package net.elraria.models.dto.banner.raw

data class RawBannerDetailsData(
        val int: Int?,
        val type: String?,
        val title: String?,
        val image: String?,
        val destinationPlace: String?,
        val destinationPlaceParam1: String?,
        val destinationType: String?,
        val details: RawBannerDetailsInfo?
)
