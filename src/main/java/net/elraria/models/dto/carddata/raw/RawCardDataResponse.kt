/*
 * Server response whose card data is nullable, so a missing payload becomes null.
 */
package net.elraria.models.dto.carddata.raw

import com.squareup.moshi.Json
import net.elraria.models.dto.ServerResponse

data class RawCardDataResponse (

    @Json(name = "data")
    val data: RawCardData?

) : ServerResponse()
