/*
 * Copies the optional raw configuration into mutable properties, defaulting each one to zero when
 * raw or its field is null. The data-class equality covers only raw, not these copied properties.
 */
package net.elraria.models.dto.clickandcollect.config

import net.elraria.models.dto.clickandcollect.config.raw.RawClickAndCollectConfig

data class ClickAndCollectConfig(
    val raw: RawClickAndCollectConfig?,
) {
    var minCartValue: Double = raw?.minCartValue ?: 0.0

    var maxCartValue: Double = raw?.maxCartValue ?: 0.0

    var packingCost: Double = raw?.packingCost ?: 0.0

    var slotDurationTime: Int = raw?.slotDurationTime ?: 0

    var maximumAmountPerProduct: Int = raw?.maximumAmountPerProduct ?: 0
}
