/*
 * Carries an order's id together with its payment status code and status text.
 */
package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectPaymentStatusData(
    val orderId: Int,
    val status: String,
    val statusText: String,
)
