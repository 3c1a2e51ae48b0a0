/*
 * Wraps the raw payment reply, exposing its options and a success flag that is true only when the
 * reply has no errors.
 */
package net.elraria.models.dto.clickandcollect.payment

data class ClickAndCollectPaymentResponse(
    private val raw: RawClickAndCollectPaymentResponse,
) {
    val data = raw.data

    val isSuccessful: Boolean
        get() = raw.errors == null
}
