/*
 * Maps a raw popup to non-null fields, defaulting missing text to empty strings.
 */
package net.elraria.models.dto.popup

import net.elraria.models.dto.popup.raw.RawPopup

/**
 * Popup class.
 **/
data class Popup(val raw: RawPopup) {
    val id = raw.id ?: ""
    val title = raw.title ?: ""
    val description = raw.description ?: ""
    val image = raw.image ?: ""
    /**
     * An absent or unrecognized display view falls back to HOME.
     */
    val displayView = PopupDisplayView.from(raw.displayView) ?: PopupDisplayView.HOME
}
