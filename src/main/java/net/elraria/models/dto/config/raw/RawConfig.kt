/*
 * Holds configuration values read from JSON with Gson; only productScanLimit and
 * contactFormVisibility carry explicit serialized names and @Expose.
 */
package net.elraria.models.dto.config.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * productScanLimit is nullable, so an absent limit stays null.
 */
data class RawConfig(
    @SerializedName("productScanLimit")
    @Expose
    var productScanLimit: Int?,
    @SerializedName("contactFormVisibility")
    @Expose
    var contactFormVisibility: Boolean,
    val registrationEnabled: Boolean,
    val bulletinTwoColumns: Boolean,
    val flagStaticPage: String,
    val welcomeTitle: String
)
