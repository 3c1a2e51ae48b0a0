/*
 * Wraps a single raw product reply, converting its data into a product object and sorting the
 * first server error code into kinds. Success is reported when there are no errors, or when that
 * first code marks a missing product or a technical error.
 */
package net.elraria.models.dto.clickandcollect.productdetails

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productdetails.raw.RawClickAndCollectProductResponse

data class ClickAndCollectProductResponse(
    val response: RawClickAndCollectProductResponse,
) : ServerResponse() {
    val data = ClickAndCollectProductData(response.data)

    /**
     * Only the first error is checked; a null or empty error list gives false.
     */
    val productNotExists: Boolean = response.errors?.firstOrNull()?.code == PRODUCT_EXISTS_ERROR_CODE

    val productTechnicalError: Boolean =
        response.errors?.firstOrNull()?.code?.let { it in PRODUCT_TECHNICAL_ERROR_START_CODE..PRODUCT_TECHNICAL_ERROR_END_CODE }
            ?: false

    /**
     * Example: a first error code of 530 gives true, while 400 gives false.
     */
    val isSuccessful: Boolean
        get() = productNotExists || productTechnicalError || response.errors == null

    companion object {
        const val PRODUCT_EXISTS_ERROR_CODE = 501

        const val PRODUCT_TECHNICAL_ERROR_START_CODE = 502
        const val PRODUCT_TECHNICAL_ERROR_END_CODE = 599
    }
}
