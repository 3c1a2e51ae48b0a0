/*
 * Gson model for one story item; @SerializedName maps JSON keys such as item_type onto fields, and
 * each field is nullable, so a missing key leaves null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStory(
    @Expose
    @SerializedName("item_type")
    val itemType: String?,

    @Expose
    @SerializedName("id")
    val id: Int?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,

    @Expose
    @SerializedName("visible")
    val visible: Boolean?

)
