/*
 * Gson-mapped banner list reply from the data key; CardBannersResponse wraps each entry and checks
 * the inherited errors.
 */
package net.elraria.models.dto.barcodes.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

class RawCardBannersResponse(@Expose
                             @SerializedName("data")
                             val data: List<RawCardBanner>) : ServerResponse()
