/*
 * Industry list response; the errors field comes from the ServerResponse base.
 */
package net.elraria.models.dto.industry.raw

import net.elraria.models.dto.ServerResponse

data class RawIndustryResponse(
    val data: List<RawIndustryData>
) : ServerResponse()
