/*
 * Wraps the raw categories response in a null-safe data view, built once at construction, plus a
 * success flag.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productsoffer.categories.raw.RawClickAndCollectProductCategoriesResponse

data class ClickAndCollectProductCategoriesResponse (
    val response: RawClickAndCollectProductCategoriesResponse
) : ServerResponse() {

    val data = ClickAndCollectProductCategoriesData(response.data)

    /**
     * Recomputed on each read; true when the raw errors value is null.
     */
    val isSuccessful get() = response.errors == null

}
