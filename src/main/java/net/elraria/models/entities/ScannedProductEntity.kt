/*
 * Records one product scan as a Room row built from ProductData.
 */
package net.elraria.models.entities

import androidx.room.Entity
import net.elraria.models.dto.product.ProductData

/**
 * The key pairs id with scanDate, so each scan of the same product at a different time is its own
 * row.
 */
@Entity(tableName = "scanned_products", primaryKeys = ["id", "scanDate"])
data class ScannedProductEntity(
    val id: Int,
    val name: String?,
    val priceNet: Double?,
    val priceGross: Double?,
    val packType: String?,
    val image: String?,
    val scanDate: Long
) {
    /**
     * An empty images list leaves image null.
     */
    constructor(productData: ProductData, scanDate: Long) : this(
        productData.productId,
        productData.name,
        productData.bestPrice.netto,
        productData.bestPrice.brutto,
        productData.packType,
        productData.images.firstOrNull(),
        scanDate
    )
}
