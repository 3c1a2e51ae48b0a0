/*
 * Raw server response whose banner data may be null, wrapped by BannerDetailsResponse.
 */
package net.elraria.models.dto.banner.raw

import net.elraria.models.dto.ServerResponse

data class RawBannerDetailsResponse(
        val data: RawBannerDetailsData?
) : ServerResponse()
