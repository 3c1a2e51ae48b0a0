/*
 * One payment option from the server, holding a code, numeric id and name.
 */
package net.elraria.models.dto.clickandcollect.payment

data class ClickAndCollectPaymentData(
    val code: String,
    val id: Int,
    val name: String,
)
