/*
 * Holds a user's profile as parsed by Gson, covering names, card and hall numbers, nip, regon and
 * address, with every field nullable and mutable.
 */
package net.elraria.models.dto.userData.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawUserData(
    @Expose @SerializedName("companyName") var companyName: String?,
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("patronymic") var patronymic: String?,
    @Expose @SerializedName("lastname") var lastname: String?,
    @Expose @SerializedName("cardNr") var cardNr: String?,
    @Expose @SerializedName("hallNr") var hallNr: Int?,
    @Expose @SerializedName("nip") var nip: String?,
    @Expose @SerializedName("regon") var regon: String?,
    @Expose @SerializedName("city") var city: String?,
    @Expose @SerializedName("street") var street: String?,
    @Expose @SerializedName("postcode") var postcode: String?,
    @Expose @SerializedName("groupId") var groupId: Int?
)
