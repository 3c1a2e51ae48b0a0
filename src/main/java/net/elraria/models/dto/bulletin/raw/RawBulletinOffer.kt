/*
 * Groups full bulletin entries into current and next lists, matching the split used in
 * RawBulletinIDsData.
 */
package net.elraria.models.dto.bulletin.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawBulletinOffer(
    @Expose
    @SerializedName("current")
    val current: List<RawBulletinData>?,
    @Expose
    @SerializedName("next")
    val next: List<RawBulletinData>?
)
