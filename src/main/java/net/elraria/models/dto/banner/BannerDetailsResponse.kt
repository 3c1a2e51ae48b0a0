/*
 * Adapts a raw banner response, building the wrapped data once and deriving success from the
 * inherited error field.
 */
package net.elraria.models.dto.banner

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.banner.raw.RawBannerDetailsResponse

data class BannerDetailsResponse(
        val response: RawBannerDetailsResponse
) : ServerResponse() {

    val data = BannerDetailsData(response.data)

    /**
     * True only when errors is null, even if data itself is missing.
     */
    val isSuccessful: Boolean
        get() = response.errors == null
}
