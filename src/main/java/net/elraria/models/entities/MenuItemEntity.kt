/*
 * Stores a navigation menu entry as a Room row in menu_items, built from MenuItemData, with fixed
 * default settings and hall entries kept on the companion.
 */
package net.elraria.models.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.elraria.models.dto.menu.MenuItemData

/**
 * This is a plain class, so two instances with equal fields are not equal, and title and icon can
 * change after loading.
 */
@Entity(tableName = "menu_items")
class MenuItemEntity(
    @PrimaryKey val id: Int,
    val type: String,
    var title: String,
    var icon: String?,
    val priority: Int,
    val destinationType: String,
    val destinationPlace: String,
    val destinationPlaceParam1: String
) {
    companion object {
        val DEFAULT_SETTINGS_ITEM: MenuItemEntity = MenuItemEntity(MenuItemData.DEFAULT_SETTINGS_ITEM_DATA)

        val DEFAULT_HALL_ITEM: MenuItemEntity = MenuItemEntity(MenuItemData.DEFAULT_HALL_ITEM_DATA)
    }

    constructor(menuItemData: MenuItemData) : this(
        id = menuItemData.id,
        type = menuItemData.type,
        title = menuItemData.title,
        icon = menuItemData.icon,
        priority = menuItemData.priority,
        destinationType = menuItemData.destinationType,
        destinationPlace = menuItemData.destinationPlace,
        destinationPlaceParam1 = menuItemData.destinationPlaceParam1
    )
}
