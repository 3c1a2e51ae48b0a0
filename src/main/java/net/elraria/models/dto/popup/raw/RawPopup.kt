/*
 * Gson-mapped popup record in which every field is nullable and defaults to null, so an absent
 * JSON key leaves that field null.
 */
package net.elraria.models.dto.popup.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawPopup(

        @Expose
        @SerializedName("versionId")
        val id: String? = null,
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("description")
        val description: String? = null,
        @Expose
        @SerializedName("image")
        val image: String? = null,
        @Expose
        @SerializedName("displayView")
        val displayView: String? = null

)
