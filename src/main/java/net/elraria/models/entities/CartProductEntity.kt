/*
 * Stores each cart line as a Room row in cart_products, keyed by product id, with display fields,
 * price, pack details and a mutable quantity.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData

@Entity(tableName = "cart_products")
data class CartProductEntity (

    @PrimaryKey @ColumnInfo(name = "id") val productId: Int = 0,
    val thumbnailUrl: String,
    var quantity: Double,
    @ColumnInfo(name = "price_gross") val price: Double,
    val packType: String,
    val title: String,
    val packWeight: Double?,
    val packWeightUm: String?,
    val unitTotalPrice: Double?,
    @ColumnInfo(name = "is_available") val available: Boolean  = true,
)   {

    /**
     * Builds a row from fetched product data: the first image becomes the thumbnail (first()
     * throws on an empty list), bestPrice supplies gross price and pack type, and unitPrice's
     * gross total fills unitTotalPrice.
     */
    constructor(productData: ClickAndCollectProductData, quantity: Double, available: Boolean): this(
        productData.productId,
        productData.images.first(),
        quantity,
        productData.bestPrice.bruttoTotal,
        productData.bestPrice.totalPackType,
        productData.name,
        productData.packWeight,
        productData.packWeightUm,
        productData.unitPrice.bruttoTotal,
        available
    )

}
