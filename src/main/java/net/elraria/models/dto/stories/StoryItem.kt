/*
 * Wraps a nullable raw story record and exposes each field with a default when raw or that field
 * is null: 0, empty string, false, or 5 seconds. toStory turns these values into a Story for
 * display. It picks the media type from the URL's extension, builds a plain configuration, and
 * forwards redirects to the caller only when a destination exists.
 */
package net.elraria.models.dto.stories

import net.elraria.models.dto.stories.configuration.StoryConfiguration
import net.elraria.models.dto.stories.configuration.StoryType
import net.elraria.models.dto.stories.configuration.StoryUIMediaType
import net.elraria.models.dto.stories.model.Story
import net.elraria.models.dto.stories.raw.RawStoryItem

data class StoryItem(
    val raw: RawStoryItem?
) {
    val id: Long = raw?.itemId ?: 0L
    val title: String = raw?.title ?: ""
    val visible: Boolean = raw?.visible ?: false
    val logoUrl: String = raw?.logoUrl ?: ""
    val itemUrl: String = raw?.itemUrl ?: ""
    /**
     * Falls back to 5 when raw or its duration is null, and is passed on to Story unchanged as
     * a Double.
     */
    val durationInSec: Long = raw?.duration ?: 5L
    val destination: StoryDestination? = raw?.destination?.let(::StoryDestination)

    fun toStory(
        onRedirection: (StoryDestination) -> Unit,
    ): Story {
        // The suffix check ignores case, so "clip.MP4" counts as video; any other extension, or an
        // empty URL, gives IMAGE.
        val isVideo = itemUrl.endsWith(".mp4", ignoreCase = true) ||
                itemUrl.endsWith(".mov", ignoreCase = true)

        return Story(
            id = id.toString(),
            mediaURL = itemUrl,
            "",
            duration = durationInSec.toDouble(),
            config = StoryConfiguration(
                storyType = StoryType.Plain(
                    config = null
                ),
                mediaType = if (isVideo) StoryUIMediaType.VIDEO else StoryUIMediaType.IMAGE
            ),
            redirectionUrl = destination?.value,
            redirectToDestination = {
                destination?.let {
                    // When destination is null the callback does nothing.
                    onRedirection(it)
                }
            },
            redirectionButtonText = if (destination != null) title.ifBlank { null } ?: "Wyświetl więcej" else null,
            destination = destination
        )
    }
}
