/*
 * Turns nullable RawStoryDetails into fields with defaults and builds a StoryUIModel from them:
 * one id string names both the model and its user, title and logo form the user, and each item
 * becomes a story through onRedirection.
 */
package net.elraria.models.dto.stories

import net.elraria.models.dto.stories.model.StoryUIModel
import net.elraria.models.dto.stories.model.StoryUIUser
import net.elraria.models.dto.stories.raw.RawStoryDetails

data class StoryDetails(
    val raw: RawStoryDetails?
) {
    /**
     * A null raw gives id 0, an empty title, a null logo and no items.
     */
    val id = raw?.id ?: 0L
    val title = raw?.title.orEmpty()
    val titleLogoUrl = raw?.titleLogoUrl
    val items = raw?.items?.map { StoryItem(it) } ?: emptyList()

    fun toStoryUIModel(
        thumbnailUrl: String = "",
        onRedirection: (StoryDestination) -> Unit
    ): StoryUIModel {
        val idAsString = id.toString()

        val uiUser = StoryUIUser(
            id = idAsString,
            name = title,
            image = titleLogoUrl.orEmpty()
        )

        val uiStories = items.map { storyItem ->
            storyItem.toStory(onRedirection)
        }

        return StoryUIModel(
            id = idAsString,
            user = uiUser,
            stories = uiStories,
            thumbnailUrl = thumbnailUrl
        )
    }
}
