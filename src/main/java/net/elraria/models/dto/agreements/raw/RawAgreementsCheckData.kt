/*
 * Gson-mapped consent check flag; the JSON key matches the property name.
 */
package net.elraria.models.dto.agreements.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAgreementsCheckData (
    @SerializedName("hasConsentsDeclared")
    @Expose val hasConsentsDeclared: Boolean
)
