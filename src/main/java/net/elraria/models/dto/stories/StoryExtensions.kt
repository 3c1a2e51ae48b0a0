/*
 * Converts story DTOs into the story UI library's models: each StoryDetails becomes one bundle
 * whose stories come from mapping its items one by one. An item's media type is chosen from its
 * URL's file extension. A story gets a link and a button title only when its item has a
 * destination.
 */
package net.elraria.models.dto.stories

import com.alrelio.storyui.compose.configuration.StoryConfiguration
import com.alrelio.storyui.compose.configuration.StoryType
import com.alrelio.storyui.compose.configuration.StoryUIMediaType
import com.alrelio.storyui.compose.model.Story
import com.alrelio.storyui.compose.model.StoryUIModel
import com.alrelio.storyui.compose.model.StoryUIUser

/**
 * The same numeric id, as a string, serves as both bundle id and user id, and a missing
 * titleLogoUrl becomes an empty avatar URL.
 */
fun StoryDetails.toStoryUIModel(
    thumbnailUrl: String = "",
    onRedirection: (StoryDestination) -> Unit
): StoryUIModel =
    StoryUIModel(
        id = id.toString(),
        user = StoryUIUser(
            id = id.toString(),
            name = title,
            avatarUrl = titleLogoUrl ?: ""
        ),
        stories = items.map {
            it.toStory(onRedirection)
        },
        thumbnailUrl = thumbnailUrl
)

fun StoryItem.toStory(onRedirection: (StoryDestination) -> Unit): Story {
    // The check ignores case, so a URL ending in .MP4 is a video, while any other ending, such as
    // .mp4?x=1, makes the story an image.
    val video = itemUrl.endsWith(".mp4", ignoreCase = true) ||
            itemUrl.endsWith(".mov", ignoreCase = true)
    return Story(
        id = id.toString(),
        imageUrl = itemUrl,
        avatarUrl = "",
        duration = durationInSec,
        storyConfiguration = StoryConfiguration(
            stories = StoryType.Plain(),
            page = if (video) StoryUIMediaType.VIDEO else StoryUIMediaType.IMAGE
        ),
        link = destination?.value,
        title = if (destination != null) {
            // A blank item title falls back to a fixed label. With no destination, both link and
            // title stay null.
            title.takeIf { it.isNotBlank() } ?: "Zobacz więcej"
        } else {
            null
        }
    )
}

/**
 * Each bundle keeps the default thumbnailUrl, because only onRedirection is passed on.
 */
fun List<StoryDetails>.toStoryUIModels(onRedirection: (StoryDestination) -> Unit) =
    this.map { it.toStoryUIModel(onRedirection = onRedirection) }
