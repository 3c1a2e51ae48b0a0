/*
 * Nullable mirror of banner details, whose absent fields BannerDetailsInfo replaces with defaults.
 */
package net.elraria.models.dto.banner.raw

data class RawBannerDetailsInfo(
        val dateActive: Boolean?,
        val dateFrom: String?,
        val dateTo: String?,
        val termsType: String?,
        val termsLink: String?,
        val termsFilePath: String?,
        val description: String?,
        val disclaimer: String?
)
