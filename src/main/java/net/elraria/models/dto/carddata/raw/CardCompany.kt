/*
 * Moshi-mapped company record with non-null name and nip strings.
 */
package net.elraria.models.dto.carddata.raw

import com.squareup.moshi.Json

data class CardCompany (

    @Json(name = "name")
    val name: String,

    @Json(name = "nip")
    val nip: String
)
