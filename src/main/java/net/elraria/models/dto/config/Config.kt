/*
 * Builds settings from an optional RawConfig, using 0, false or an empty string for each missing
 * value.
 */
package net.elraria.models.dto.config

import net.elraria.models.dto.config.raw.RawConfig

data class Config (
    val raw: RawConfig?
) {
    /**
     * Body properties sit outside data-class equals, and copy recomputes them from raw, dropping
     * changes to these vars.
     */
    var productScanLimit: Int = raw?.productScanLimit ?: 0
    var contactFormVisibility: Boolean = raw?.contactFormVisibility ?: false
    val registrationEnabled: Boolean = raw?.registrationEnabled ?: false
    val bulletinTwoColumns: Boolean = raw?.bulletinTwoColumns ?: false
    val flagStaticPage: String = raw?.flagStaticPage ?: ""
    val welcomeTitle: String = raw?.welcomeTitle ?: ""
}
