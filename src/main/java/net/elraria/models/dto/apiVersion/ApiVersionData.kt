/*
 * Wraps the raw version payload so callers read plain values instead of nullable ones.
 */
package net.elraria.models.dto.apiVersion

import net.elraria.models.dto.apiVersion.raw.RawApiVersionData

data class ApiVersionData(val raw: RawApiVersionData?) {

    /**
     * The safe call means a null payload or a missing field yields an empty string, false or an
     * empty list.
     */
    val status: String = raw?.status ?: ""
    val version: String = raw?.version ?: ""
    val support: Boolean = raw?.support ?: false
    val contentType: List<String> = raw?.contentType ?: emptyList()
    val update: String = raw?.update ?: ""
    val description: String = raw?.description ?: ""

    enum class UpdateType {
        NONE, RECOMMENDED, CRITICAL
    }

}
