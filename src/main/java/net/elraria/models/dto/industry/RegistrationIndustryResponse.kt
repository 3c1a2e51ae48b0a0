/*
 * Wraps a RawIndustryResponse and converts its raw entries into IndustryData once, at
 * construction; success means the wrapped response carries no errors.
 */
package net.elraria.models.dto.industry

import net.elraria.models.dto.industry.raw.RawIndustryData
import net.elraria.models.dto.industry.raw.RawIndustryResponse

data class RegistrationIndustryResponse(
    val response: RawIndustryResponse
) {
    val data: List<IndustryData> = rewriteList(response.data)

    fun isSuccessful() = response.errors == null

    private fun rewriteList(rawList: List<RawIndustryData>?) : List<IndustryData> {
        val list: MutableList<IndustryData> = mutableListOf()
        // A null raw list gives an empty list rather than null.
        if (rawList == null) return list

        for (data in rawList) {
            list.add(IndustryData(data))
        }

        return list
    }
}
