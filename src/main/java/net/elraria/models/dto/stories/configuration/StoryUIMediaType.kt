package net.elraria.models.dto.stories.configuration

/**
 * StoryItem chooses VIDEO for .mp4 or .mov URLs and IMAGE for every other URL.
 */
enum class StoryUIMediaType {
    IMAGE, VIDEO
}
