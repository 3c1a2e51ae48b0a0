/*
 * Wraps a nullable raw menu item and gives every field a non-null value, falling back to zero for
 * numbers and empty text for strings.
 */
package net.elraria.models.dto.menu

import net.elraria.models.dto.menu.raw.RawMenuItemData

data class MenuItemData(val raw: RawMenuItemData?) {

    /**
     * A null raw item and an item with id 0 produce the same id.
     */
    val id : Int = raw?.id ?: 0
    val type : String = raw?.type ?: ""
    val title : String = raw?.title ?: ""
    val icon : String = raw?.icon ?: ""
    val priority : Int = raw?.priority ?: 0
    val destinationType : String = raw?.destinationType ?: ""
    val destinationPlace : String = raw?.destinationPlace ?: ""
    val destinationPlaceParam1 : String = raw?.destinationPlaceParam1 ?: ""

    companion object {
        /**
         * Both defaults are built once, when the companion is first used.
         */
        val DEFAULT_SETTINGS_ITEM_DATA = MenuItemData(RawMenuItemData.DEFAULT_SETTINGS_RAW_ITEM)
        val DEFAULT_HALL_ITEM_DATA = MenuItemData(RawMenuItemData.DEFAULT_HALL_RAW_ITEM)
    }
}
