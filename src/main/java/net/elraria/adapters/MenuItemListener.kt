/*
 * Receives taps on menu entries and on terms entries from MenuAdapter rows.
 */
package net.elraria.adapters

import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity

interface MenuItemListener {
	fun onMenuItemClicked(item: MenuItemEntity)
	fun onTermsItemClicked(item: TermsItemEntity)
}
