/*
 * Mirrors OrderItem's fields but allows a null id and keeps the payment status as a plain string.
 */
package net.elraria.models.dto.orders

data class RawOrderItem(
    val id: Long?,
    val paymentId: Long?,
    val createdAt: String,
    val status: String,
    val paymentStatus: String?,
    val statusUrl: String,
    val bruttoTotal: Float,
    val slot: OrderSlot
)
