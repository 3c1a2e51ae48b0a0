/*
 * Holds click-and-collect settings as Gson reads them: cart value bounds, packing cost, slot
 * duration and a per-product amount limit, each bound to its JSON key.
 */
package net.elraria.models.dto.clickandcollect.config.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawClickAndCollectConfig(
    @SerializedName("minCartValue") @Expose var minCartValue: Double,
    @SerializedName("maxCartValue") @Expose var maxCartValue: Double,
    @SerializedName("packingCost") @Expose var packingCost: Double,
    @SerializedName("slotDurationTime") @Expose var slotDurationTime: Int,
    @SerializedName("maximumAmountPerProduct") @Expose var maximumAmountPerProduct: Int,
)
