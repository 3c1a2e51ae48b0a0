/*
 * A titled phone number that Gson reads from the JSON keys title and phone.
 */
package net.elraria.models.dto.hall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HallPhone(
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("phone")
    @Expose
    val phone: String
)
