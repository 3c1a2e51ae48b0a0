/*
 * Moshi-mapped card payload grouping company, customer and attributes; customer reuses
 * CardDataBody from the parent package.
 */
package net.elraria.models.dto.carddata.raw

import com.squareup.moshi.Json
import net.elraria.models.dto.carddata.CardDataBody

data class RawCardData (

    @Json(name = "company")
    val company: CardCompany,

    @Json(name = "customer")
    val customer: CardDataBody,

    @Json(name = "attributes")
    val attributes: CardAttributes
)
