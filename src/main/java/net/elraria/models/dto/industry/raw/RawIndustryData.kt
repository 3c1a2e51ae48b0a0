/*
 * Industry entry as received, where name and code may each be null.
 */
package net.elraria.models.dto.industry.raw

data class RawIndustryData(
    val name: String?,
    val code: Int?
)
