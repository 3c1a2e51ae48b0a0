package net.elraria.models.dto.stories.configuration

/**
 * Navigation directions between stories: PREVIOUS or NEXT.
 */
enum class StoryDirectionEnum {
    PREVIOUS, NEXT
}
