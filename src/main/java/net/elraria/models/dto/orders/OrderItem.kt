/*
 * Holds one order with a non-null id, its slot, and a payment status typed as
 * ClickAndCollectPaymentStatus rather than RawOrderItem's string.
 */
package net.elraria.models.dto.orders

import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentStatus

data class OrderItem(
    val id: Long,
    val paymentId: Long?,
    val createdAt: String,
    val status: String,
    val paymentStatus: ClickAndCollectPaymentStatus?,
    val statusUrl: String,
    val bruttoTotal: Float,
    val slot: OrderSlot
)
