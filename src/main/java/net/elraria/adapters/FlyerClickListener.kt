/*
 * Receives the Page behind a tapped flyer card.
 */
package net.elraria.adapters

import net.elraria.models.dto.flyer.Page

interface FlyerClickListener {
    fun onFlyerClick(page: Page)
}
