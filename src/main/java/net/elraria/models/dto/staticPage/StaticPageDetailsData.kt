/*
 * Gives a page's title and text as non-null strings, which are empty when the raw details are
 * null.
 */
package net.elraria.models.dto.staticPage

import net.elraria.models.dto.staticPage.raw.RawStaticPageDetailsData

data class StaticPageDetailsData(
    val raw: RawStaticPageDetailsData?
) {
    val title: String = raw?.title ?: ""

    val text: String = raw?.text ?: ""
}
