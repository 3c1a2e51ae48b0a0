/*
 * Wraps a raw details reply and adapts its data into non-null fields.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.staticPage.raw.RawStaticPageDetailsResponse

data class StaticPageDetailsResponse(val response: RawStaticPageDetailsResponse) : ServerResponse() {

    val data: StaticPageDetailsData = StaticPageDetailsData(response.data)

    /**
     * Success depends only on the inner response's errors being null, not on the ServerResponse
     * fields this object inherits itself.
     */
    val isSuccessful: Boolean
        get() = response.errors == null
}
