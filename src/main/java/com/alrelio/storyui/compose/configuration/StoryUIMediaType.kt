/*
 * Kind of media a story item shows; parcelled by constant name.
 */
package com.alrelio.storyui.compose.configuration

enum class StoryUIMediaType {
    IMAGE,
    VIDEO
}
