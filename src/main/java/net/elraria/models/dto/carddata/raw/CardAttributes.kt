/*
 * Moshi-mapped card attributes holding one required consents flag.
 */
package net.elraria.models.dto.carddata.raw

import com.squareup.moshi.Json

data class CardAttributes (

    @Json(name = "consents")
    val consents: Boolean
)
