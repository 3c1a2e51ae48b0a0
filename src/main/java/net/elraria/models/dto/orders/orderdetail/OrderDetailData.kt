/*
 * Wraps a nullable raw order detail in a view where every property is non-null. Each property
 * falls back to zero, an empty string, a placeholder hall or slot, or an empty list when raw or
 * that field is null.
 */
package net.elraria.models.dto.orders.orderdetail

import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.orders.OrderSlot

data class OrderDetailData(
    val raw: RawOrderDetailData?
) {

    /**
     * For example, a null raw gives an id of 0, an empty status and no products or inaccessible
     * items.
     */
    val id: Int = raw?.id ?: 0
    val paymentId: Int = raw?.paymentId ?: 0
    val status: String = raw?.status ?: ""
    val createdAt: String = raw?.createdAt ?: ""
    val paymentAt: String = raw?.paymentAt ?: ""
    val statusUrl: String = raw?.statusUrl ?: ""
    val bruttoTotal: Float = raw?.bruttoTotal ?: 0f

    val hall: HallData = raw?.hall ?: HallData("", 0)
    val packCost: Float = raw?.packCost ?: 0f
    val slot: OrderSlot = raw?.slot ?: OrderSlot()

    /**
     * Each raw product becomes its own ClickAndCollectProductData, in the same order as the raw
     * list.
     */
    val products: List<ClickAndCollectProductData> = raw?.products?.map { ClickAndCollectProductData( it ) } ?: listOf()
    val inaccessible: List<ClickAndCollectProductData> = raw?.inaccessible?.map { ClickAndCollectProductData( it ) } ?: listOf()
}
