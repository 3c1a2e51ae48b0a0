/*
 * Gson-mapped check response whose data key holds the consent flag; errors is inherited from
 * ServerResponse.
 */
package net.elraria.models.dto.agreements.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawUserAgreementsCheckResponse (
        @SerializedName("data")
        @Expose val data: RawAgreementsCheckData
):ServerResponse()
