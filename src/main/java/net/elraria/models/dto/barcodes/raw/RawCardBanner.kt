/*
 * Gson-mapped banner record. Each field carries @Expose for Gson setups that honor it, and
 * SerializedName fixes its JSON key.
 */
package net.elraria.models.dto.barcodes.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCardBanner(@Expose
                         @SerializedName("id")
                         val id: Int,
                         @Expose
                         @SerializedName("title")
                         val title: String?,
                         @Expose
                         @SerializedName("image")
                         val image: String,
                         @Expose
                         @SerializedName("destinationType")
                         val destinationType: String,
                         @Expose
                         @SerializedName("destinationParam")
                         val destinationParam: String?)
