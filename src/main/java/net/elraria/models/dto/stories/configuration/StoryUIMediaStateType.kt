/*
 * Marks whether a story's media has been seen.
 */
package net.elraria.models.dto.stories.configuration

enum class StoryUIMediaStateType {
    SEEN, NOT_SEEN
}
