package net.elraria.models.dto.clickandcollect.config

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.config.raw.RawClickAndCollectConfigResponse

/**
 * Wraps the raw click-and-collect configuration response and exposes the parsed configuration.
 */
data class ClickAndCollectConfigResponse(
    val response: RawClickAndCollectConfigResponse,
) : ServerResponse() {
    /**
     * Built once when the response is created; a null data payload yields all-zero values.
     */
    val data: ClickAndCollectConfig = ClickAndCollectConfig(response.data)

    fun isSuccessful(): Boolean {
        // Success only when errors is null; an empty errors value still counts as failure.
        return response.errors == null
    }

}
