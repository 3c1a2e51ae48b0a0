/*
 * Bundles a whole order: collection, customer, product lines and extras.
 */
package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectOrder(
    val collect: CollectOrder,
    val customer: CustomerOrder,
    val products: List<ProductOrder>,
    val additionals: AdditionalsOrder,
)
