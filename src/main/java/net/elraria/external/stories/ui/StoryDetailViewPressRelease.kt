package net.elraria.external.stories.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

/**
 * Ends a long-press pause when the finger lifts or the gesture is cancelled.
 */
suspend fun PressGestureScope.awaitReleaseAndUnpause(isPausedByLongPress: MutableState<Boolean>) {
    try {
        awaitRelease()
    } catch (e: Exception) {
        // A cancelled press ends the pause just like a release
    }
    if (isPausedByLongPress.value) {
        isPausedByLongPress.value = false
    }
}
