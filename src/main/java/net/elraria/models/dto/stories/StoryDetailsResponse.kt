/*
 * Wraps RawStoryDetailsResponse, turning its data into StoryDetails; success means the raw errors
 * field is null.
 */
package net.elraria.models.dto.stories

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.stories.raw.RawStoryDetailsResponse

data class StoryDetailsResponse(
    val response: RawStoryDetailsResponse
) : ServerResponse() {

    val data: StoryDetails = StoryDetails(response.data)

    val isSuccessful: Boolean = response.errors == null
}
