/*
 * Shared numeric constants for the story screens: progress bar height and spacing, user row text
 * size and spacing, message field shape, and a default story duration.
 */
package net.elraria.external.stories.utils

object Constants {
    const val PROGRESS_BAR_HEIGHT = 3F
    const val PROGRESS_BAR_SPACING = 5F
    const val STORY_DEFAULT_DURATION = 5.0
    object UserView {
        const val TEXT_SIZE = 16F
        const val H_STACK_SPACE = 13F
    }

    object MessageView {
        const val CORNER_RADIUS = 24F
        const val PADDING = 8F
        const val HEIGHT = 48F
    }
}
