package net.elraria.ui.clickandcollect.pickup

import net.elraria.models.dto.clickandcollect.slots.Slot

/**
 * One pickup hour of a day in the slot list.
 */
data class SlotItem(
        val slot: Slot
) {
    /**
     * Declared in the body, so it is not part of equals, hashCode or copy.
     */
    var selected = false
}
