/*
 * Wraps the config in a ServerResponse reply; data is nullable, so callers must handle a reply
 * without a config.
 */
package net.elraria.models.dto.clickandcollect.config.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectConfigResponse(
    @SerializedName("data") @Expose var data: RawClickAndCollectConfig?
) : ServerResponse()
