/*
 * Six named media states; no transitions between them are defined here.
 */
package net.elraria.models.dto.stories.configuration

enum class MediaState {
    STARTED, NOT_STARTED, ERROR, RESTART, READY, STOPPED
}
