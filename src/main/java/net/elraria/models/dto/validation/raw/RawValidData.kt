/*
 * Gson-mapped "valid" flag kept as a nullable string for ValidData to convert.
 */
package net.elraria.models.dto.validation.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawValidData(
    @Expose
    @SerializedName("valid")
    val valid: String?,
)
