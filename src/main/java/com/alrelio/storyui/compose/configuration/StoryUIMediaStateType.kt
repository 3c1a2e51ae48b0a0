/*
 * Whether a story's media has been seen or not.
 */
package com.alrelio.storyui.compose.configuration

enum class StoryUIMediaStateType {
    SEEN, NOT_SEEN
}
