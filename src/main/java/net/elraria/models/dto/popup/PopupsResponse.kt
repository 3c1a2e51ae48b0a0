package net.elraria.models.dto.popup

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.popup.raw.RawPopupsResponse

/*
 *
 *  Popups Response model class
 */
data class PopupsResponse(val raw: RawPopupsResponse) : ServerResponse() {
    /**
     * A missing list becomes empty, so the lookups below return false or null.
     */
    val data = raw.data?.map { Popup(it) } ?: emptyList()
    val isSuccessful = raw.errors == null

    /**
     * Is list of popup contains specific popup data
     **/
    fun isDataContains(tag: String): Boolean {
        // Matches on the fragment tag, not value.
        return data.map { it.displayView.fragmentTag }.contains(tag)
    }

    /**
     * Get popup by specific data
     **/
    fun getFirstPopupBy(tag: String): Popup? {
        // Returns the earliest match in list order, or null.
        return data.find { it.displayView.fragmentTag == tag }
    }
}
