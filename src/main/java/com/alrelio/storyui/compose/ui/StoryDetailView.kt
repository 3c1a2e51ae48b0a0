/*
 * Shows one user's bundle of stories full screen: the image or video, progress bars, header,
 * redirect button, message box and emoji reactions. Playback is driven by a single float whose
 * integer part is the current story index and whose fraction is progress through that story. A 100
 * ms coroutine loop grows that float while the story's media is ready. When the float passes the
 * story count, the loop moves the view model to the next bundle or dismisses. Taps on the left or
 * right half step the float back or forward through onStoryTap and can switch bundles the same
 * way, and each index change is saved and reported.
 */
package com.alrelio.storyui.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alrelio.storyui.compose.cache.StoryProgressManager
import com.alrelio.storyui.compose.configuration.MediaState
import com.alrelio.storyui.compose.configuration.StoryType
import com.alrelio.storyui.compose.configuration.StoryUIMediaType
import com.alrelio.storyui.compose.model.Story
import com.alrelio.storyui.compose.model.StoryUIModel
import com.alrelio.storyui.compose.ui.components.EmojiReactionView
import com.alrelio.storyui.compose.ui.components.EmojiView
import com.alrelio.storyui.compose.ui.components.ImageLoader
import com.alrelio.storyui.compose.ui.components.MessageView
import com.alrelio.storyui.compose.ui.components.ProgressBarView
import com.alrelio.storyui.compose.ui.components.UserView
import com.alrelio.storyui.compose.ui.components.VideoPlayer
import com.alrelio.storyui.compose.viewmodel.StoryViewModel

import kotlinx.coroutines.delay

/**
 * Precondition: model.stories must not be empty, because the index clamp uses the range 0 to size
 * minus 1 and coerceIn throws when that range is empty. The loop advances this bundle only while
 * its id equals viewModel.currentStoryUserId.
 */
@Composable
fun StoryDetailView(
    modifier: Modifier = Modifier,
    viewModel: StoryViewModel,
    model: StoryUIModel,
    startItemIndex: Int = 0,
    isPausedExternally: Boolean,
    onMessageSend: ((story: Story, message: String, emoji: String, isExit: Boolean) -> Unit)?,
    onRedirect: ((url: String) -> Unit)?,
    progressManager: StoryProgressManager? = null,
    onProgressChange: (storyId: String, index: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Example: 2.4 means the third story is 40 percent through. The value may reach stories.size,
    // which is the bundle's finished state.
    val timerProgress = remember { mutableStateOf(startItemIndex.toFloat()) }
    // While true the loop skips ticks; it is set while an emoji reaction is on screen.
    val isTimerRunning = remember { mutableStateOf(false) }
    val isPausedByLongPress = remember { mutableStateOf(false) }
    val mediaState = remember { mutableStateOf(MediaState.NOT_STARTED) }
    val isMessageVisible = remember { mutableStateOf(true) }
    val selectedEmoji = remember { mutableStateOf("") }
    val showEmojiReaction = remember { mutableStateOf(false) }
    val isDescriptionExpanded = remember { mutableStateOf(false) }
    val offsetY = remember { mutableStateOf(0f) }

    // Clamping keeps the index valid in the finished state: with 3 stories and progress 3.0, toInt
    // gives 3 and the clamp yields 2.
    val currentIndex = timerProgress.value.toInt().coerceIn(0, model.stories.size - 1)
    val story = model.stories[currentIndex]

    // The auto-advance loop outlives recompositions, so it reads these through updated states
    val latestIndex = rememberUpdatedState(currentIndex)
    val latestPausedExternally = rememberUpdatedState(isPausedExternally)

    // Keyed on both index and bundle id, so a new bundle at the same index is still saved.
    // Reaching the last index marks the bundle completed before its timer runs out.
    LaunchedEffect(currentIndex, model.id) {
        progressManager?.saveProgress(model.id, currentIndex)
        onProgressChange(model.id, currentIndex)

        // Mark complete only when last story is reached
        if (currentIndex >= model.stories.size - 1) {
            progressManager?.markStoryAsCompleted(model.id)
        }
    }

    // Keyed on Unit, so one loop runs for the composable's lifetime and is cancelled when it
    // leaves composition. The lambdas read state objects, so each tick sees current values.
    LaunchedEffect(Unit) {
        runAutoAdvanceLoop(
            viewModel = viewModel,
            model = model,
            isTimerRunning = { isTimerRunning.value },
            isPausedExternally = { latestPausedExternally.value },
            isPausedByLongPress = { isPausedByLongPress.value },
            currentIndex = { latestIndex.value },
            currentProgress = { timerProgress.value },
            setProgress = { timerProgress.value = it },
            onDismiss = onDismiss
        )
    }

    // When this bundle becomes current after finishing (progress at or past size), rewinding to
    // startItemIndex replays it; otherwise the loop would navigate away on its first tick. When
    // another bundle is current, this bundle's media state is reset to NOT_STARTED.
    LaunchedEffect(viewModel.currentStoryUserId) {
        if (viewModel.currentStoryUserId == model.id) {
            if (timerProgress.value >= model.stories.size) {
                timerProgress.value = startItemIndex.toFloat()
            }
        } else {
            mediaState.value = MediaState.NOT_STARTED
        }
    }

    // Keyed only on currentIndex, so it reports every index change, including the first
    // composition, alongside the effect above.
    LaunchedEffect(currentIndex) { onProgressChange(model.id, currentIndex) }

    // Runs once on entering composition; the loop repeats this check on its ticks while isSeen is
    // still false.
    LaunchedEffect(Unit) { if (!model.isSeen) viewModel.markStoryAsSeen(model.id) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .graphicsLayer { translationY = offsetY.value }
    ) {
        // Media readiness gates the timer: the loop adds nothing while story.isReady is false, so
        // these callbacks are what let a story start counting.
        when (story.config.mediaType) {
            StoryUIMediaType.IMAGE -> ImageLoader(story.mediaURL) {
                story.isReady = true
                mediaState.value = MediaState.READY
            }

            // The completion stores the duration, which the loop passes to
            // getVideoProgressBarFrame to size each step, and marks the story ready.
            StoryUIMediaType.VIDEO -> VideoPlayer(
                URL = story.mediaURL,
                mediaState = mediaState.value,
                onMediaStateChange = { mediaState.value = it },
                completion = { state, duration ->
                    mediaState.value = state
                    model.stories[currentIndex].duration = duration
                    model.stories[currentIndex].isReady = true
                },
                isPaused = isPausedExternally || isPausedByLongPress.value,
                isMuted = isDescriptionExpanded.value
            )
        }

        // Both halves are empty spacers; one gesture handler on the whole row splits taps by x
        // position in onStoryTap.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The Unit key keeps this handler alive across recompositions. It reads and
                    // writes timerProgress through its state object, so it sees current progress.
                    // Holding sets the pause in onLongPress, and onPress clears it once
                    // tryAwaitRelease returns after the finger lifts or the gesture is cancelled.
                    detectTapGestures(
                        onPress = {
                            tryAwaitRelease()
                            isPausedByLongPress.value = false
                        },
                        onLongPress = { isPausedByLongPress.value = true },
                        onTap = { offset ->
                            timerProgress.value = onStoryTap(
                                offsetX = offset.x,
                                screenWidth = size.width,
                                timerProgress = timerProgress.value,
                                model, viewModel, onDismiss
                            )
                        })
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.weight(1f))
        }

        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(top = 48.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // Each bar gets the shared float and its own index, so one value decides which
                    // bars are full, partly filled or empty.
                    model.stories.forEachIndexed { index, _ ->
                        ProgressBarView(
                            progress = timerProgress.value,
                            index = index,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                UserView(
                    model.user.image,
                    model.user.name,
                    story.date,
                    story.config.mediaType == StoryUIMediaType.VIDEO,
                    isDescriptionExpanded.value,
                    onToggle = { isDescriptionExpanded.value = !isDescriptionExpanded.value }, onDismiss
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                // The button appears only when both the URL and its text are non-null.
                story.redirectionUrl?.let { redirectionUrl ->
                    story.redirectionButtonText?.let {
                        val colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE20026)
                        )
                        val shape = RoundedCornerShape(25.dp)
                        Button(
                            onClick = { onRedirect?.invoke(redirectionUrl) },
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 30.dp),
                            shape = shape,
                            colors = colors
                        ) {
                            Text(
                                text = it,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                // Message visibility is shared with the emoji bar below, which is drawn only while
                // it is true.
                MessageView(story, isMessageVisible.value, { isMessageVisible.value = it }, onMessageSend)
            }
        }

        when (story.config.storyType) {
            is StoryType.Message -> {
                (story.config.storyType as StoryType.Message).emojis?.let { emojis ->
                    if (isMessageVisible.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // Selecting an emoji sets isTimerRunning, which makes the loop skip
                            // ticks until the reaction view's callback clears it.
                            EmojiView(
                                story, emojis,
                                onEmojiSelected = { emoji ->
                                    selectedEmoji.value = emoji
                                    showEmojiReaction.value = true
                                    isTimerRunning.value = true
                                },
                                onMessageSend
                            )
                        }
                    }
                }
            }

            is StoryType.Plain -> {}
        }

        if (showEmojiReaction.value) {
            EmojiReactionView(selectedEmoji.value) {
                showEmojiReaction.value = false
                isTimerRunning.value = false
            }
        }
    }
}

// ███████████████████████████████████████████████████████████
// MARK: – Tap handling

private fun onStoryTap(
    offsetX: Float,
    screenWidth: Int,
    timerProgress: Float,
    model: StoryUIModel,
    viewModel: StoryViewModel,
    onDismiss: () -> Unit
): Float =
    if (offsetX < screenWidth / 2f) {
        // Taps left of the midpoint go back; taps at or right of it go forward. The returned value
        // replaces timerProgress.
        handleLeftTap(timerProgress, model, viewModel)
    } else handleRightTap(timerProgress, model, viewModel, onDismiss)


/**
 * Going back from any story after the first drops the fraction: 2.4 gives 1.0. On the first story
 * (progress below 1), it switches to the previous bundle if there is one and returns progress
 * unchanged. If this bundle is first or not found, nothing changes.
 */
private fun handleLeftTap(
    timerProgress: Float,
    model: StoryUIModel,
    viewModel: StoryViewModel
): Float {
    if (timerProgress - 1 < 0) {
        val userIndex =
            viewModel.storyBundles.indexOfFirst { it.id == model.id }
        if (userIndex > 0) {
            viewModel.setCurrentStoryUser(viewModel.storyBundles[userIndex - 1].id)
        }
        return timerProgress
    } else {
        return (timerProgress.toInt() - 1).toFloat()
    }
}

/**
 * Before the last story, forward truncates and adds one: 1.4 gives 2.0. Once progress is past size
 * minus 1 (with 3 stories, 2.4 + 1 = 3.4 > 3), it switches to the next bundle, or dismisses on the
 * last, and returns progress unchanged. At exactly 2.0 it returns 3.0, and the loop then runs the
 * bundle-end navigation.
 */
private fun handleRightTap(
    timerProgress: Float,
    model: StoryUIModel,
    viewModel: StoryViewModel,
    onDismiss: () -> Unit
): Float {
    if ((timerProgress + 1) > model.stories.size) {
        val userIndex =
            viewModel.storyBundles.indexOfFirst { it.id == model.id }
        // If this bundle is not found, userIndex is -1 and this branch picks the first bundle;
        // with no bundles at all it dismisses.
        if (userIndex < viewModel.storyBundles.size - 1) {
            viewModel.setCurrentStoryUser(viewModel.storyBundles[userIndex + 1].id)
        } else onDismiss()
        return timerProgress
    } else {
        return (timerProgress.toInt() + 1).toFloat()
    }
}

// ███████████████████████████████████████████████████████████
/** Auto‑advance helpers */

private suspend fun runAutoAdvanceLoop(
    viewModel: StoryViewModel,
    model: StoryUIModel,
    isTimerRunning: () -> Boolean,
    isPausedExternally: () -> Boolean,
    isPausedByLongPress: () -> Boolean,
    currentIndex: () -> Int,
    currentProgress: () -> Float,
    setProgress: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    // The first tick waits 100 ms. The loop never returns and ends only by cancellation at a
    // delay.
    delay(100)
    while (true) {
        if (!shouldSkipTick(
                isTimerRunning,
                isPausedExternally,
                isPausedByLongPress
            )
        ) {
            val idx = currentIndex()
            val story = model.stories.getOrNull(idx)
            // getOrNull guards against an out-of-range index. Ticks are ignored unless this bundle
            // is the view model's current one, so instances that are not current keep their
            // progress.
            if (story != null && viewModel.currentStoryUserId == model.id) {
                if (!model.isSeen) viewModel.markStoryAsSeen(model.id)
                advanceOrNavigate(
                    model,
                    viewModel,
                    story.duration,
                    story.isReady,
                    currentProgress,
                    setProgress,
                    onDismiss
                )
            }
        }
        delay(100)
    }
}

/**
 * Returns true when any pause source is active, meaning the tick is skipped.
 */
private fun shouldSkipTick(
    isTimerRunning: () -> Boolean,
    isPausedExternally: () -> Boolean,
    isPausedByLongPress: () -> Boolean
) = isTimerRunning() || isPausedExternally() || isPausedByLongPress()

/**
 * Adds one step per tick while progress is below the story count, and hands off to bundle
 * navigation once it reaches the count. Example: if getVideoProgressBarFrame returned 0.1 for a
 * duration, each tick would add 0.1, so the story fills in ten ticks, about one second.
 */
private fun advanceOrNavigate(
    model: StoryUIModel,
    viewModel: StoryViewModel,
    duration: Double,
    isReady: Boolean,
    currentProgress: () -> Float,
    setProgress: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    val progress = currentProgress()

    if (progress < model.stories.size) {
        // A story that is not ready freezes progress. The readiness check is made only in this
        // branch, so navigation past the end does not depend on it.
        if (!isReady) return // ⏳ media not ready yet
        val step = ((0.01f) / viewModel.getVideoProgressBarFrame(duration)).toFloat()
        setProgress(progress + step)
    } else navigateBundleEnd(model, viewModel, onDismiss)
}

private fun navigateBundleEnd(
    model: StoryUIModel,
    viewModel: StoryViewModel,
    onDismiss: () -> Unit
) {
    // With an empty bundle list, lastOrNull is null and isLast is false.
    val isLast = viewModel.storyBundles.lastOrNull()?.id == model.id
    var userIdx =
        viewModel.storyBundles.indexOfFirst { it.id == model.id }

    // If the bundle is neither last nor found, nothing happens, and the next tick, with progress
    // still at or above the count, tries again.
    if (isLast) onDismiss()
    else if (userIdx >= 0 && userIdx < viewModel.storyBundles.size - 1) {
        userIdx++
        viewModel.setCurrentStoryUser(viewModel.storyBundles[userIdx].id)
    }
}
