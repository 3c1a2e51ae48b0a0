package net.elraria.models.dto.clickandcollect.order

import net.elraria.models.dto.orders.OrderItem
import net.elraria.models.dto.orders.RawOrderItem

data class ClickAndCollectOrdersResponse(
    private val response: RawClickAndCollectOrdersResponse,
) {
    /**
     * Any errors list, even an empty one, counts as failure.
     */
    fun isSuccessful() = response.errors == null

    /**
     * Mapped once, at construction. An order without an id gets -1L in its place; a reply without
     * data gives an empty list.
     */
    val data = response.data?.map { item ->
        OrderItem(
            id = item.id ?: -1L,
            paymentId = item.paymentId,
            createdAt = item.createdAt,
            status = item.status,
            paymentStatus = getPaymentStatus(item),
            statusUrl = item.statusUrl,
            bruttoTotal = item.bruttoTotal,
            slot = item.slot
        )
    } ?: emptyList()

    /**
     * A missing status stays null, while an unrecognized name becomes UNKNOWN.
     */
    private fun getPaymentStatus(item: RawOrderItem): ClickAndCollectPaymentStatus? {
        item.paymentStatus?.let { name ->
            return ClickAndCollectPaymentStatus.from(value = name)
        }
        return null
    }
}
