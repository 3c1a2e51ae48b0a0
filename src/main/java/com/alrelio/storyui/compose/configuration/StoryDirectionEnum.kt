/*
 * Marks a move to the previous or next story, module-internal only.
 */
package com.alrelio.storyui.compose.configuration

internal enum class StoryDirectionEnum {
    PREVIOUS, NEXT
}
