/*
 * Turns a nullable raw comparison payload into non-null product and attribute-group lists, built
 * once at construction.
 */
package net.elraria.models.dto.product

import net.elraria.extensions.toArrayList
import net.elraria.models.dto.product.raw.RawCompareProductData

data class CompareProductData(val raw: RawCompareProductData?) {

    val products: ArrayList<ProductData>

    val attrGroups: ArrayList<AttrGroup>

    /**
     * A null raw object or a null list gives an empty ArrayList, so these properties are never
     * null.
     */
    init {

        products = if (raw?.products != null) {
            raw.products!!.toArrayList()
        } else {
            ArrayList()
        }

        attrGroups = if (raw?.attrGroups != null) {
            raw.attrGroups!!.toArrayList()
        } else {
            ArrayList()
        }

    }
}
