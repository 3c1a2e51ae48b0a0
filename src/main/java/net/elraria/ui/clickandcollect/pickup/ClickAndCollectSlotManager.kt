/*
 * Holds the chosen pickup hall, hall number, date and hours, which reserveSlot reads.
 */
package net.elraria.ui.clickandcollect.pickup

import net.elraria.models.dto.hall.CartHallDetails

data class ClickAndCollectSlotManager(
        var hallDetails: CartHallDetails = CartHallDetails("", "", "", ""),
        var fullDate: String = "",
        var hours: String = "",
        var hallNr: Int = -1
)
