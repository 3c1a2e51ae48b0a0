/*
 * Raw server reply that carries the order detail data.
 */
package net.elraria.models.dto.orders.orderdetail

import net.elraria.models.dto.ServerResponse

data class RawOrderDetailResponse(
    val data: RawOrderDetailData
) : ServerResponse()
