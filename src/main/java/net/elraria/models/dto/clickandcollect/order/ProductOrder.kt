/*
 * Pairs a product id with a quantity, which may be fractional.
 */
package net.elraria.models.dto.clickandcollect.order

data class ProductOrder(
    val productId: Int,
    val count: Double,
)
