/*
 * Holds a product as a Room row in displayed_products, keyed by its id as text, and builds it from
 * ProductData field by field. dateTime is declared in the class body, so data-class equals,
 * hashCode and copy ignore it, and each copy() is stamped with the time it runs.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.EnergyClass
import net.elraria.models.dto.product.OmnibusPrice
import net.elraria.models.dto.product.Price
import net.elraria.models.dto.product.ProductData
import net.elraria.models.dto.product.UnitPrice

/**
 * Price, the lists and the other object fields are not column types Room stores natively, so they
 * need type converters on the database.
 */
@Entity(tableName = "displayed_products")
data class DisplayedProductEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val packType: String,
    val packWeight: String,
    val marketingSign: String,
    val marketingSignUrl: String,
    val bestPrice: Price,
    val omnibusPrice: OmnibusPrice,
    val features: List<String>,
    val prices: List<Price>,
    val taxValue: Int,
    val images: List<String>,
    val attrGroups: List<AttrGroup>,
    val energyClass: EnergyClass,
    val unitPrice: UnitPrice
) {
    /**
     * When the product was shown; the compare list reads products oldest first.
     */
    @ColumnInfo(name = "date_time")
    var dateTime: Long = System.currentTimeMillis()

    /**
     * productId is an Int, so product 123 gets the key "123".
     */
    constructor(productData: ProductData) : this(
        productData.productId.toString(),
        productData.name,
        productData.description,
        productData.packType,
        productData.packWeight,
        productData.marketingSign,
        productData.marketingSignUrl,
        productData.bestPrice,
        productData.omnibusPrice,
        productData.features,
        productData.prices,
        productData.taxValue,
        productData.images,
        productData.attrGroups,
        productData.energyClass,
        productData.unitPrice
    )
}
