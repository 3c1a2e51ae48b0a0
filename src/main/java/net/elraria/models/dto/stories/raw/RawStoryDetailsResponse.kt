/*
 * Wraps the story details read from the JSON "data" key in a ServerResponse.
 */
package net.elraria.models.dto.stories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.ServerResponse

data class RawStoryDetailsResponse(
	@SerializedName("data") @Expose val data: RawStoryDetails?) : ServerResponse()
