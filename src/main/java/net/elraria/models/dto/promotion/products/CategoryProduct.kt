/*
 * A row model for a category product list, where isTitle marks the row as a title row or a product
 * row. The main constructor fills missing fields with empty or zero defaults, and the secondary
 * constructor builds a product row from a Product.
 */
package net.elraria.models.dto.promotion.products

data class CategoryProduct(
        var isTitle: Boolean,
        var categoryName: String? = "",
        var subcategoryName: String? = "",
        val restricted: Boolean = false,
        val clustered: Boolean = false,
        val productId: Int = 0,
        val productName: String? = "",
        val packType: String? = "",
        val bestPrice: BestPrice = BestPrice(true, false, 0.0, 0.0, 0),
        val features: List<String>? = listOf(),
        val images: List<String>? = listOf(),
        val marketingSigns: List<String>? = listOf()
) {
    /**
     * Builds a non-title, non-clustered row from the listed Product fields. It leaves out
     * marketingSignUrl, stopSign and both promo dates.
     */
    constructor(categoryName: String?, subcategoryName: String?, product: Product) : this(
            isTitle = false,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            restricted = product.restricted,
            clustered = false,
            productId = product.productId,
            productName = product.name,
            packType = product.packType,
            bestPrice = product.bestPrice,
            features = product.features,
            images = product.images,
            marketingSigns = product.marketingSigns
    )
}
