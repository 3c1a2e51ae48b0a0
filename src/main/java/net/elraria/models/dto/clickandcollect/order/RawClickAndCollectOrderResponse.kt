/*
 * Server reply carrying payment info for an order; its data may be null.
 */
package net.elraria.models.dto.clickandcollect.order

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectOrderResponse(
    val data: ClickAndCollectDataPaymentInfo?
) : ServerResponse()
