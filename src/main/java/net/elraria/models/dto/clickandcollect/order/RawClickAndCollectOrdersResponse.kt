/*
 * Server reply that lists orders as raw order items.
 */
package net.elraria.models.dto.clickandcollect.order

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.orders.RawOrderItem

data class RawClickAndCollectOrdersResponse(
    val data: List<RawOrderItem>
) : ServerResponse()
