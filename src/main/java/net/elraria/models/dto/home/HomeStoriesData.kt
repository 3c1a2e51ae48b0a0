/*
 * Wraps raw stories data and maps its items to Story objects, or to an empty list if there are
 * none.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeStoriesData
import net.elraria.models.dto.stories.StoryDetails

data class HomeStoriesData(val rawHomeStoriesData: RawHomeStoriesData) : HomeData(rawHomeStoriesData) {

    val items = rawHomeStoriesData.items?.map { Story(it) }?.toList() ?: emptyList()

    /**
     * This map is mutable and starts empty, so callers must assign details keyed by story id after
     * construction.
     */
    var detailsById = mapOf<Long, StoryDetails>()
}
