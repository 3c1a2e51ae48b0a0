/*
 * Server reply holding the payment option list, plus the fields shared by all server responses.
 */
package net.elraria.models.dto.clickandcollect.payment

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectPaymentResponse(
    val data: List<ClickAndCollectPaymentData>,
) : ServerResponse()
