/*
 * Exposes a page entry's title and url, falling back to empty strings when the raw entry is null.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.staticPage.raw.RawStaticPageData

data class StaticPageData(val raw: RawStaticPageData?) {
    val title: String = raw?.title ?: ""

    val url: String = raw?.url ?: ""
}
