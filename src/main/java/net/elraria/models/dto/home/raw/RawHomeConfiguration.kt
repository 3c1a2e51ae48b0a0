/*
 * Display settings for a home section: the two flags are read under their own property names, and
 * the three link fields are read from hyphenated url- keys.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.SerializedName

data class RawHomeConfiguration(
    val isMoreButtonVisible: Boolean,
    val isLargeRotator: Boolean,

    @SerializedName("url-title")
    val linkTitle: String?,

    @SerializedName("url-type")
    val linkType: String?,

    @SerializedName("url-link")
    val linkLocation: String?
)
