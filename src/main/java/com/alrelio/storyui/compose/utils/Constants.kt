/*
 * Groups fixed sizing values for the story UI, such as user header spacing, progress bar
 * dimensions, message view shape and a default story duration.
 */
package com.alrelio.storyui.compose.utils

object Constants {
    // User View
    object UserView {
        const val H_STACK_SPACE = 13f
        const val TEXT_SIZE = 16f
    }
    const val PROGRESS_BAR_HEIGHT = 3f
    const val PROGRESS_BAR_SPACING = 5f

    // Plain Message View
    object MessageView {
        const val CORNER_RADIUS = 24f
        const val PADDING = 8f
        const val HEIGHT = 48f
    }

    const val STORY_DEFAULT_DURATION = 5.0

}
