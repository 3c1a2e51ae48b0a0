/*
 * Holds the order detail fields as they are received. Only id and the four text fields may be
 * null, and OrderDetailData replaces those nulls with defaults.
 */
package net.elraria.models.dto.orders.orderdetail

import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectProductData
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.orders.OrderSlot

data class RawOrderDetailData(
    val id: Int?,
    val paymentId: Int,
    val status: String?,
    val createdAt: String?,
    val paymentAt: String?,
    val statusUrl: String?,
    val bruttoTotal: Float,
    val hall: HallData,
    val packCost: Float,
    val slot: OrderSlot,
    val products: List<RawClickAndCollectProductData>,
    val inaccessible: List<RawClickAndCollectProductData>
)
