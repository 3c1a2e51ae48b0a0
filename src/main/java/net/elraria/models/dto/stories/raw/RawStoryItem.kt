/*
 * Gson model of one story item, with its visibility flag, logo and item URLs, duration and
 * destination; any field missing from the JSON stays null.
 */
package net.elraria.models.dto.stories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStoryItem(
	@SerializedName("itemId") @Expose val itemId: Long?,
	@SerializedName("title") @Expose val title: String?,
	@SerializedName("visible") @Expose val visible: Boolean?,
	@SerializedName("logoUrl") @Expose val logoUrl: String?,
	@SerializedName("itemUrl") @Expose val itemUrl: String?,
	@SerializedName("duration") @Expose val duration: Long?,
	@SerializedName("destination") @Expose val destination: RawStoryDestination?
)
