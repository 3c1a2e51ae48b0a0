package net.elraria.models.dto.clickandcollect.order

data class ClickAndCollectOrderResponse(
    private val response: RawClickAndCollectOrderResponse,
) {
    // Only error codes above the threshold still count as a successful order
    fun isSuccessful() = response.errors?.firstOrNull()?.code?.let { it > ERROR_CODE_THRESHOLD } ?: true

    /**
     * Null when the server returns no data, for example on a failed order.
     */
    val paymentInfo = response.data?.payment
    val error = response.errors?.firstOrNull()?.msg

    companion object {
        /**
         * A first error with code 10001 still counts as success, while code 10000 or lower is a
         * failure.
         */
        const val ERROR_CODE_THRESHOLD = 10000
    }
}
