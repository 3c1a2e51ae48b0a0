/*
 * Wraps a possibly null raw product record and exposes each field as a non-null value. It
 * substitutes zero, an empty string, an empty list or a zeroed price object whenever the raw
 * object or one of its fields is missing.
 */
package net.elraria.models.dto.product

import net.elraria.models.dto.product.raw.RawProductData

/**
 * Only raw takes part in equals, hashCode and copy, because the fields below are computed once at
 * construction.
 */
data class ProductData(val raw: RawProductData?) {
    val productId: Int = raw?.productId ?: 0
    val name: String = raw?.name ?: ""
    val description: String = raw?.description ?: ""
    val packType: String = raw?.packType ?: ""
    val packWeight: String = raw?.packWeight ?: ""
    val marketingSign: String = raw?.marketingSign ?: ""
    val marketingSignUrl: String = raw?.marketingSignUrl ?: ""
    val bestPrice: Price = raw?.bestPrice ?: Price(false, 0.0, 0.0, 0.0, 0, 0, 0.0, 0.0, false, "", "", "", "")
    val omnibusPrice: OmnibusPrice = raw?.omnibusPrice ?: OmnibusPrice(0.0, 0.0)
    val features: List<String> = raw?.features ?: listOf()
    val prices: List<Price> = raw?.prices ?: listOf()
    val taxValue: Int = raw?.taxValue ?: 0
    val images: List<String> = raw?.images ?: listOf()
    val attrGroups: List<AttrGroup> = raw?.attrGroups ?: listOf()
    val energyClass: EnergyClass = raw?.energyLabel ?: EnergyClass()
    val unitPrice: UnitPrice = raw?.unitPrice ?: UnitPrice(0.0, 0.0,0.0,0.0)
}
