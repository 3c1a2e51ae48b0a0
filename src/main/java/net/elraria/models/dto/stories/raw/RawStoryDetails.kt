/*
 * Gson model of a story's details: its id, title, title logo URL and item list, each nullable.
 */
package net.elraria.models.dto.stories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStoryDetails(@SerializedName("id") @Expose val id: Long?,
						   @SerializedName("title") @Expose val title: String?,
						   @SerializedName("titleLogoUrl") @Expose val titleLogoUrl: String?,
						   @SerializedName("items") @Expose val items: List<RawStoryItem>?)
