/*
 * Wraps the raw bonus response, builds its bonus data at construction, and reports success when
 * the response has no errors.
 */
package net.elraria.models.dto.profi.brandbonus

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonusResponse

data class BrandsBonusResponse(
        val response: RawBrandBonusResponse
) : ServerResponse() {

    val data = BrandsBonusData(response.data)

    val isSuccessful: Boolean
        get() = response.errors == null

}
