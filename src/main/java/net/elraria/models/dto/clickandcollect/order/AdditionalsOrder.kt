/*
 * Extra order choices: a pack flag and an optional payment type.
 */
package net.elraria.models.dto.clickandcollect.order

data class AdditionalsOrder(
    val pack: Boolean,
    val paymentType: ClickAndCollectPaymentType?,
)
