package net.elraria.models.dto.config

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.config.raw.RawConfigResponse

data class ConfigResponse (
    val response: RawConfigResponse
) : ServerResponse() {
    // A response without errors counts as successful
    val isSuccessful: Boolean get() = response.errors == null
    /**
     * Config accepts null data, so this is built even for error responses.
     */
    val data = Config(response.data)
}
