/*
 * Models one bulletin entry, read from JSON keys with the same names. Every property is nullable,
 * so a key missing from the JSON leaves that property null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, it compares and hashes by all five properties, so two entries with equal values
 * are equal.
 */
data class RawHomeBulletinsListItem(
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
    val downloadUrl: String?
) {
    /**
     * Prints values unquoted. Unlike the section-level toString methods, there is no space before
     * the closing brace.
     */
    override fun toString(): String {
        return "{ " +
                "'id': $id" +
                ", " +
                "'title': $title" +
                ", " +
                "'image': $image" +
                ", " +
                "'url': $url" +
                ", " +
                "'downloadUrl': $downloadUrl" +
                "}"
    }
}
