/*
 * Wraps an optional raw menu payload, turning its menu and terms lists into wrapped items, or
 * empty lists when any level is missing.
 */
package net.elraria.models.dto.menu

import net.elraria.models.dto.menu.raw.RawMenuData

data class MenuData(val raw : RawMenuData?) {

    val menu  : List<MenuItemData> = raw?.menu?.map { MenuItemData(it) } ?: emptyList()
    val terms : List<TermsItemData>      = raw?.terms?.map { TermsItemData(it) } ?: emptyList()
}
