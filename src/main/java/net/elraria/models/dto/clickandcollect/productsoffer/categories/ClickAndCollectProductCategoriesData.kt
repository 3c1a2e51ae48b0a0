/*
 * Null-safe view of the raw categories payload; categories becomes an empty list when the payload
 * or its list is null.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories

import net.elraria.models.dto.clickandcollect.productsoffer.categories.raw.RawClickAndCollectProductCategoriesData

data class ClickAndCollectProductCategoriesData (
    val raw: RawClickAndCollectProductCategoriesData?
) {
    val categories = raw?.categories ?: arrayListOf()
}
