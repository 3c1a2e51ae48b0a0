/*
 * Holds the customer's phone number for an order.
 */
package net.elraria.models.dto.clickandcollect.order

data class CustomerOrder(
    val phone: String,
)
