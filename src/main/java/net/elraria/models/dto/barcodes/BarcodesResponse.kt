/*
 * Wraps a raw barcode reply. It counts as successful when there are no errors or when the first
 * error is the card-missing code.
 */
package net.elraria.models.dto.barcodes

import net.elraria.models.dto.barcodes.raw.RawBarcodesData
import net.elraria.models.dto.barcodes.raw.RawBarcodesDataResponse

class BarcodesResponse(val response: RawBarcodesDataResponse) {

    /**
     * A missing card still counts as success, so cardNumberNotExist is what tells the two cases
     * apart.
     */
    fun isSuccessful(): Boolean = cardNumberNotExist || response.errors == null

    val cardNumberNotExist: Boolean = (response.errors?.firstOrNull()?.code == CARD_NUMBER_NOT_EXISTS)

    val data: List<BarcodesData> = rewriteList(response.data)

    /**
     * A null list yields an empty one.
     */
    private fun rewriteList(rawList: List<RawBarcodesData>?): List<BarcodesData> {
        val list = mutableListOf<BarcodesData>()
        if (rawList != null) {
            for (data in rawList) {
                list.add(BarcodesData(data))
            }
            return list
        } else {
            return list
        }
    }

    companion object {
        const val CARD_NUMBER_NOT_EXISTS = 101
    }
}
