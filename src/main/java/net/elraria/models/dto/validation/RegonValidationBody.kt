/*
 * Request body that Gson writes as a JSON object whose only field is "regon".
 */
package net.elraria.models.dto.validation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegonValidationBody(
    @Expose
    @SerializedName("regon")
    val regon: String
)
