/*
 * Lists the playback states a story's media can be in.
 */
package com.alrelio.storyui.compose.configuration

enum class MediaState {
    STARTED,
    NOT_STARTED,
    RESTART,
    READY,
    STOPPED
}
