/*
 * Gson-mapped barcode reply read from the data key; its errors come from ServerResponse, and
 * BarcodesResponse reads them.
 */
package net.elraria.models.dto.barcodes.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawBarcodesDataResponse(@Expose
                                   @SerializedName("data")
                                   val data: List<RawBarcodesData>) : ServerResponse()
