/*
 * Adapts a raw page-list reply into a list of page entries plus a success flag.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.staticPage.raw.RawStaticPageResponse

data class StaticPageResponse(val response: RawStaticPageResponse) : ServerResponse() {
    /**
     * A null raw list becomes an empty list, so an errored reply can also show up as no pages.
     */
    val data: List<StaticPageData> = response.data?.map {
        StaticPageData(it)
    } ?: emptyList()

    val isSuccessful: Boolean
        get() = response.errors == null

}
