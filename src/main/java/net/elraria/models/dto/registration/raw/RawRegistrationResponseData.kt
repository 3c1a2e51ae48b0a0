/*
 * Registration record read from the JSON "data" object; each serialized name equals its property
 * name, and hallNr is the only Int field.
 */
package net.elraria.models.dto.registration.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode, copy or
 * toString.
 */
class RawRegistrationResponseData(
        @SerializedName("companyName") @Expose val companyName: String,
        @SerializedName("name") @Expose val name: String,
        @SerializedName("lastname") @Expose val lastname: String,
        @SerializedName("cardNr") @Expose val cardNr: String,
        @SerializedName("hallNr") @Expose  val hallNr: Int,
        @SerializedName("nip") @Expose val nip: String,
        @SerializedName("regon") @Expose val regon: String,
        @SerializedName("city") @Expose val city: String,
        @SerializedName("street")  @Expose val street: String,
        @SerializedName("postcode") @Expose val postcode: String
)
