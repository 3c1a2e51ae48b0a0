/*
 * Pairs the raw server reply with an OrderDetailData that is built once from its data when the
 * response is constructed.
 */
package net.elraria.models.dto.orders.orderdetail

import net.elraria.models.dto.ServerResponse

data class OrderDetailResponse(
    val response: RawOrderDetailResponse
) : ServerResponse() {

    val data = OrderDetailData( response.data )

    /**
     * True only when the raw reply has a null errors value.
     */
    fun isSuccessful(): Boolean {
        return response.errors == null
    }

}
