/*
 * Wraps a raw menu response, converting its data when built; it counts as successful only when
 * errors is null.
 */
package net.elraria.models.dto.menu

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.menu.raw.RawMenuResponse

data class MenuResponse(val response : RawMenuResponse) : ServerResponse() {

    val data : MenuData = MenuData(response.data)

    fun isSuccessful(): Boolean = response.errors == null
}
