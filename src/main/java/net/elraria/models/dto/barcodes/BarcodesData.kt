/*
 * Wraps a raw barcode record, swapping null fields for empty strings and exposing the Base64 data
 * as a stream.
 */
package net.elraria.models.dto.barcodes

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import net.elraria.models.dto.barcodes.raw.RawBarcodesData

data class BarcodesData(val raw: RawBarcodesData) {
    val size: String = raw.size ?: ""
    val contentType: String = raw.contentType ?: ""
    val data: String = raw.data ?: ""

    /**
     * Decoded anew with default flags on every read, so each stream access builds a fresh array.
     */
    private val barcodeAsByteArray: ByteArray
        get() = Base64.decode(data, 0)

    val barcodeAsInputStream: InputStream
        get() = ByteArrayInputStream(barcodeAsByteArray)

}
