/*
 * Barcode record as received, with every field nullable.
 */
package net.elraria.models.dto.barcodes.raw

data class RawBarcodesData(val size: String?,
                           val contentType: String?,
                           val data: String?)
