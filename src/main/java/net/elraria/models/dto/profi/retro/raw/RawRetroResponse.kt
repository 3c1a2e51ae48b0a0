/*
 * Wraps the retro payload as a ServerResponse subtype; its data field may be null.
 */
package net.elraria.models.dto.profi.retro.raw

import net.elraria.models.dto.ServerResponse

data class RawRetroResponse(
    val data: RawRetroData?
) : ServerResponse()
