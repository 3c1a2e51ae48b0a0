/*
 * Non-null industry entry built from a RawIndustryData.
 */
package net.elraria.models.dto.industry

import net.elraria.models.dto.industry.raw.RawIndustryData

data class IndustryData(
    val name: String,
    val code: Int
) {
    /**
     * A null raw name becomes an empty name, and a null raw code becomes 0.
     */
    constructor(raw: RawIndustryData) : this(
        name = raw.name ?: "",
        code = raw.code ?: 0
    )
}
