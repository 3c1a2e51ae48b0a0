package net.elraria.models.dto.agreements.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Raw version of the agreements data:
 *    - cardNr – card number
 *    - newsletter – newsletter agreement
 *    - newsletterByPost – agreement for information by post
 *    - additionalSms – agreement for additional informational messages
 *    - additionalPhone – agreement for additional informational phone calls
 */
data class RawAgreementsData(
    @SerializedName("cardNr")
    @Expose val cardNr: String?,
    @SerializedName("newsletter")
    @Expose val newsletter: String?,
    @SerializedName("newsletterByPost")
    @Expose val newsletterByPost: String?,
    @SerializedName("additionalSms")
    @Expose val additionalSms: String?,
    @SerializedName("additionalPhone")
    @Expose val additionalPhone: String?
)
