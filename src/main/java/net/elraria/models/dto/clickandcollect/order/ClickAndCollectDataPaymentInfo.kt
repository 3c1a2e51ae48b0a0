/*
 * Wraps a single, non-null ClickAndCollectPaymentInfo under the name payment.
 */
package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectDataPaymentInfo(
    val payment: ClickAndCollectPaymentInfo,
)
