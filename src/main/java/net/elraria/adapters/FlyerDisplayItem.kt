/*
 * Display entries: a section with its children and full item list, or orphaned asset items.
 */
package net.elraria.adapters

import net.elraria.models.dto.flyer.PageItem

sealed class FlyerDisplayItem {
    data class Section(
        val item: PageItem,
        val children: List<PageItem>,
        val allItems: List<PageItem>,
    ) : FlyerDisplayItem()
    data class OrphanedAssets(val items: List<PageItem>) : FlyerDisplayItem()
}
