/*
 * Forwards each flyer page click to the home adapter's listener unchanged.
 */
package net.elraria.adapters

import net.elraria.models.dto.flyer.Page

class HomeFlyerClickListener(private val adapter: HomeAdapter) : FlyerClickListener {
    override fun onFlyerClick(page: Page) {
        adapter.listener.onFlyerClicked(page)
    }
}
