/*
 * Response envelope that holds nullable bonus data, wrapped by BrandsBonusResponse.
 */
package net.elraria.models.dto.profi.brandbonus.raw

import net.elraria.models.dto.ServerResponse

data class RawBrandBonusResponse(
        val data: RawBrandBonusData?
) : ServerResponse()
