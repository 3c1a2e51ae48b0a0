/*
 * One row of a category listing, where isTitle separates heading rows from product rows. Defaults
 * let a heading row be built from names alone, and the secondary constructor copies a Product into
 * a non-title row.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.products

data class CategoryProduct(
        var isTitle: Boolean,
        var categoryName: String? = "",
        var subcategoryName: String? = "",
        val restricted: Boolean = false,
        val clustered: Boolean = false,

        val productId: Int = 0,
        val productName: String? = "",
        val packType: String? = "",

        val bestPrice: BestPrice = BestPrice(
                true,
                false,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0,
                0,
                "",
                "",
                "",
                false),

        val images: List<String>? = listOf<String>(),

        val packWeight: Double? = 0.0,

        val packWeightUm: String? = "",

        val unitPrice: Price? = Price(0.0, 0.0, 0.0, 0.0)
) {
    /**
     * packType comes from the best price's totalPackType, not from the Product, and restricted and
     * clustered are always false here.
     */
    constructor(categoryName: String?, subcategoryName: String?, product: Product) : this(
            false,
            categoryName,
            subcategoryName,
            restricted = false,
            clustered = false,
            productId = product.productId,
            productName = product.name,
            packType = product.bestPrice.totalPackType,
            bestPrice = product.bestPrice,
            images = product.images,
            packWeight = product.packWeight,
            packWeightUm = product.packWeightUm,
            unitPrice = product.unitPrice
    )
}
