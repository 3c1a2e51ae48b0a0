/*
 * Converts possibly null raw banner details into non-null values, using false for the date flag
 * and empty strings for the rest, all fixed once at construction.
 */
package net.elraria.models.dto.banner

import net.elraria.models.dto.banner.raw.RawBannerDetailsInfo

data class BannerDetailsInfo(
        val raw: RawBannerDetailsInfo?
) {

    val dateActive = raw?.dateActive ?: false

    val dateFrom = raw?.dateFrom ?: ""

    val dateTo = raw?.dateTo ?: ""

    val termsType = raw?.termsType ?: ""

    val termsLink = raw?.termsLink ?: ""

    val termsFilePath = raw?.termsFilePath ?: ""

    val description = raw?.description ?: ""

    val disclaimer = raw?.disclaimer ?: ""
}
