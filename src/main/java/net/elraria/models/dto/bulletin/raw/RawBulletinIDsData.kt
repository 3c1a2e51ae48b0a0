/*
 * Carries bulletin IDs split into current and next; a missing key leaves that list null.
 */
package net.elraria.models.dto.bulletin.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawBulletinIDsData(
    @Expose
    @SerializedName("current")
    val current: List<Long>?,
    @Expose
    @SerializedName("next")
    val next: List<Long>?
)
