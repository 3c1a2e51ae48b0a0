/*
 * Raw server reply for payment status, which ClickAndCollectPaymentStatusResponse unwraps.
 */
package net.elraria.models.dto.clickandcollect.order

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectPaymentStatusResponse(
    val data: ClickAndCollectPaymentStatusData
) : ServerResponse()
