/*
 * Pairs one parameter name with its string value, as listed in AnalyticsBody.
 */
package net.elraria.models.dto.analytics

data class AnalyticsParamData(val paramName: String = "", val paramValue: String = "")
