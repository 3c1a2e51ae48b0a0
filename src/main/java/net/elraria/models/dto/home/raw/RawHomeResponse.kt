/*
 * Wraps the nullable list of home sections in a ServerResponse subtype.
 */
package net.elraria.models.dto.home.raw

import net.elraria.models.dto.ServerResponse

data class RawHomeResponse(
        val data: List<RawHomeData>?) : ServerResponse()
