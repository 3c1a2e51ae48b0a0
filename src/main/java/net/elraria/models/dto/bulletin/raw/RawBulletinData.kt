/*
 * Holds one bulletin entry as Gson reads it from JSON; every field is nullable, so an absent key
 * leaves its field null.
 */
package net.elraria.models.dto.bulletin.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The validity dates arrive under validFrom and validTo and are kept as unparsed strings.
 */
data class RawBulletinData(
    @Expose
    @SerializedName("id")
    val id: Long?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("downloadUrl")
    val downloadUrl: String?,
    @Expose
    @SerializedName("validFrom")
    val dateFrom: String?,
    @Expose
    @SerializedName("validTo")
    val dateTo: String?
)
