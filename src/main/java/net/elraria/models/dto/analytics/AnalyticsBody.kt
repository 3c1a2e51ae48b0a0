/*
 * Holds one analytics event: a timestamp, an event name and an optional list of named parameters.
 */
package net.elraria.models.dto.analytics

import java.util.ArrayList

data class AnalyticsBody(val timestamp: Long = 0, val event: String = "", val params: ArrayList<net.elraria.models.dto.analytics.AnalyticsParamData>? = ArrayList())
