/*
 * Base view of any raw home section: it reads type, title and link settings from the optional
 * configuration, defaulting missing text to empty strings.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeData

open class HomeData(val raw: RawHomeData) {
    val type = raw.type ?: ""
    val title = raw.title ?: ""
    /**
     * The more button stays visible unless the configuration turns it off, including when the
     * configuration block is absent.
     */
    val isMoreButtonVisible = raw.configuration?.isMoreButtonVisible ?: true
    val isLargeRotator = raw.configuration?.isLargeRotator ?: false
    val linkTitle: String = raw.configuration?.linkTitle ?: ""
    val linkType: String = raw.configuration?.linkType ?: ""
    val linkLocation: String = raw.configuration?.linkLocation ?: ""
}
