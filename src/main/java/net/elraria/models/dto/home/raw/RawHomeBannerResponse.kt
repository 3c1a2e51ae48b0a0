/*
 * A server response whose data field is a list of banner items that may be null.
 */
package net.elraria.models.dto.home.raw

import net.elraria.models.dto.ServerResponse

data class RawHomeBannerResponse(
    val data: List<RawHomeBannerItem>?
) : ServerResponse()
