/*
 * Wraps the raw payment-status reply, flattening its data fields and keeping only the first
 * error's message.
 */
package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectPaymentStatusResponse(private val raw: RawClickAndCollectPaymentStatusResponse) {
    val orderId = raw.data.orderId
    val status = ClickAndCollectPaymentStatus.from(raw.data.status)
    val statusText = raw.data.statusText
    val error = raw.errors?.firstOrNull()?.msg

    /**
     * An empty errors list still counts as a failure here; only a null list means success.
     */
    fun isSuccessful(): Boolean = raw.errors == null
}
