/*
 * Renders one story bundle full-screen and drives its playback. A single float, timerProgress,
 * holds both the current item (its integer part) and how far that item has played (its fraction).
 * The auto-advance loop, the video player callbacks and taps all write to it, and the current
 * item, the progress bars and the effects are all derived from it. The loop ticks every 100 ms,
 * but only while this bundle is the view model's current one. Once progress passes the last item,
 * the loop hands over to the next bundle or dismisses. Gestures add long-press pause, left/right
 * tap navigation, swipe-down dismiss and swipe-up redirection, while effects save progress and log
 * analytics on each item change.
 */
package net.elraria.external.stories.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import net.elraria.external.stories.cache.StoryProgressManager
import net.elraria.external.stories.ui.components.EmojiReactionView
import net.elraria.external.stories.ui.components.EmojiView
import net.elraria.external.stories.ui.components.ImageLoader
import net.elraria.external.stories.ui.components.MessageView
import net.elraria.external.stories.ui.components.ProgressBarView
import net.elraria.external.stories.ui.components.UserView
import net.elraria.external.stories.ui.components.VideoPlayer
import net.elraria.external.stories.viewmodel.StoryViewModel
import net.elraria.models.dto.stories.configuration.MediaState
import net.elraria.models.dto.stories.configuration.StoryType
import net.elraria.models.dto.stories.configuration.StoryUIMediaType
import net.elraria.models.dto.stories.model.Story
import net.elraria.models.dto.stories.model.StoryUIModel
import net.elraria.utils.StoryAnalyticsProvider

/**
 * Shows one bundle and reports back through callbacks. onDismiss receives the bundle id and the id
 * of the item on screen. parentStoryIdState and parentStoryItemIdState are overwritten with those
 * same ids on every item change. isPausedExternally is read directly for the video and through
 * latestPausedExternally by the loop.
 */
@Composable
fun StoryDetailView(
    modifier: Modifier = Modifier,
    viewModel: StoryViewModel,
    model: StoryUIModel,
    startItemIndex: Int = 0,
    isPausedExternally: Boolean,
    onMessageSend: ((Story, String?, String?, Boolean) -> Unit)?,
    onRedirect: () -> Unit,
    progressManager: StoryProgressManager? = null,
    onProgressChange: (String, Int) -> Unit,
    onDismiss: (String, String) -> Unit,
    analytics: StoryAnalyticsProvider,
    parentStoryIdState: MutableState<String>,
    parentStoryItemIdState: MutableState<String>
) {
    // Starts at startItemIndex, so 2 opens the third item at its beginning. A value of 1.5 means
    // the second item is half played.
    val timerProgress = remember { mutableStateOf(startItemIndex.toFloat()) }
    // True while an emoji reaction plays. While it is true, the loop skips its ticks.
    val isTimerRunning = remember { mutableStateOf(false) }
    // Set by a long press and cleared on release. It pauses both the loop and the video.
    val isPausedByLongPress = remember { mutableStateOf(false) }
    // Passed to VideoPlayer and updated by it. Image loading sets it to READY.
    val mediaState = remember { mutableStateOf(MediaState.NOT_STARTED) }
    val showInput = remember { mutableStateOf(true) }
    // Together with showEmojiReaction, this drives the EmojiReactionView overlay shown after an
    // emoji is chosen.
    val selectedEmoji = remember { mutableStateOf("") }
    val showEmojiReaction = remember { mutableStateOf(false) }
    val isMuted = remember { mutableStateOf(false) }
    // False at first composition and after any tap, so the next item change does not log the
    // previous item as completed. The index-change effect sets it back to true after each run.
    val progressEndNaturally = remember { mutableStateOf(false) }
    // How far, in pixels, the view is pulled down. It is never negative and translates the whole
    // root Box. A release with more than 300 dismisses.
    val dragOffsetY = remember { mutableStateOf(0f) }
    // Mirrors whether the view model's current bundle id equals model.id. Video progress callbacks
    // and video playback depend on it.
    val isCurrentStoryUser = remember { mutableStateOf(false) }
    // Stops swipe-up redirection from firing more than once within a single drag gesture.
    val isSwipeTriggered = remember { mutableStateOf(false) }

    // Clamps progress into a valid index. With 3 items, 3.0 (past the end) maps to 2, so the last
    // item stays on screen until the loop navigates away. The list must be non-empty, because
    // coerceIn(0, -1) throws.
    val currentStoryItemIndex = timerProgress.value.toInt().coerceIn(0, model.stories.size - 1)
    val currentStoryItem = model.stories[currentStoryItemIndex]
    val context = LocalContext.current

    // Logs the redirection (if a destination is set), opens the destination and notifies the caller
    val performRedirection = remember(currentStoryItem) {
        {
            // Ids are parsed with Integer.parseInt, so they must be decimal integer strings or a
            // NumberFormatException is thrown. The same holds for every analytics call in this
            // composable and in onStoryTap.
            if (currentStoryItem.destination != null) {
                analytics.logStoryItemRedirection(
                    context,
                    Integer.parseInt(model.id),
                    Integer.parseInt(currentStoryItem.id),
                    currentStoryItem.destination!!.type,
                    currentStoryItem.destination!!.value
                )
            }
            // The redirection and onRedirect run even when destination is null; only the logging
            // is skipped.
            currentStoryItem.redirectToDestination()
            onRedirect()
        }
    }

    // Long-lived handlers and the loop read the latest item, redirection and pause flag through these
    val latestStoryItem = rememberUpdatedState(currentStoryItem)
    // remember(currentStoryItem) builds a new lambda for each item. Handlers set up once with
    // pointerInput(Unit) read it through this state, so they call the lambda for the item now
    // shown rather than the first one.
    val latestRedirection = rememberUpdatedState(performRedirection)
    // The loop is launched only once, so it reads the pause parameter through this state to see
    // values passed in later compositions.
    val latestPausedExternally = rememberUpdatedState(isPausedExternally)

    // Save progress, update parent states and log analytics when the story item changes
    LaunchedEffect(currentStoryItemIndex, model.id) {
        // Save current progress
        progressManager?.saveProgress(model.id, currentStoryItemIndex)
        onProgressChange(model.id, currentStoryItemIndex)

        // Update parameter states to current values
        parentStoryIdState.value = model.id
        parentStoryItemIdState.value = currentStoryItem.id

        // Completion is checked before this run marks the item completed. The first visit to an
        // item therefore logs "opened", and later visits log "revisited".
        if (progressManager?.isStoryItemCompleted(currentStoryItem) == true) {
            analytics.logStoryItemRevisited(context, Integer.parseInt(model.id), Integer.parseInt(currentStoryItem.id))
        } else {
            analytics.logStoryItemOpened(context, Integer.parseInt(model.id), Integer.parseInt(currentStoryItem.id))
        }

        // Reaching the last index also marks the whole bundle completed; every other index only
        // marks its own item.
        if (currentStoryItemIndex >= model.stories.size - 1) {
            progressManager?.markStoryAsCompleted(model.id)
            progressManager?.markStoryItemAsCompleted(currentStoryItem)
        } else {
            progressManager?.markStoryItemAsCompleted(currentStoryItem)
        }
        // Logs completion of the previous item (index - 1), but only when the change came from
        // playback. On index 0, getOrNull(-1) gives null, so a null item id is passed.
        if (progressEndNaturally.value) {
            analytics.logStoryItemCompleted(context, Integer.parseInt(model.id), model.stories.getOrNull(currentStoryItemIndex - 1)?.id?.let {
                Integer.parseInt(it)
            })
        }
        // Set after the checks, so the next index change counts as natural completion unless a tap
        // clears the flag first.
        progressEndNaturally.value = true
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs for the composable's whole lifetime. State is passed as
        // lambdas so each tick reads current values. onDismiss resolves the item id from
        // timerProgress at call time.
        runAutoAdvanceLoop(
            viewModel = viewModel,
            model = model,
            isTimerRunning = { isTimerRunning.value },
            isPausedExternally = { latestPausedExternally.value },
            isPausedByLongPress = { isPausedByLongPress.value },
            currentStoryItemIndex = { timerProgress.value.toInt().coerceIn(0, model.stories.size - 1) },
            timerProgress = { timerProgress.value },
            setTimerProgress = { timerProgress.value = it },
            onDismiss = { onDismiss(model.id, model.stories[timerProgress.value.toInt().coerceIn(0, model.stories.size - 1)].id) }
        )
    }

    // React to changes of the current story user ID
    LaunchedEffect(viewModel.currentStoryUserId) {
        // When this bundle becomes current after being finished (progress at or past the item
        // count, e.g. 3.0 with 3 items), playback restarts at startItemIndex. Lower progress is
        // kept so the bundle resumes where it was. When another bundle becomes current, mediaState
        // goes back to NOT_STARTED.
        isCurrentStoryUser.value = viewModel.currentStoryUserId == model.id
        if (isCurrentStoryUser.value) {
            if (timerProgress.value >= model.stories.size) {
                timerProgress.value = startItemIndex.toFloat()
            }
        } else {
            mediaState.value = MediaState.NOT_STARTED
        }
    }

    // Report progress when story item changes
    LaunchedEffect(currentStoryItemIndex) {
        // Keyed only on the index, so unlike the effect above it does not rerun when model.id
        // changes alone.
        onProgressChange(model.id, currentStoryItemIndex)
    }

    // Mark story as seen when it opens for the first time
    LaunchedEffect(Unit) {
        // Marks the bundle seen once on first composition if it is current. The loop repeats this
        // check on each tick while the bundle is current.
        if (!model.isSeen && viewModel.currentStoryUserId == model.id) {
            viewModel.markStoryAsSeen(model.id)
        }
    }

    // graphicsLayer moves the whole story down by dragOffsetY during a swipe without a new layout
    // pass.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .graphicsLayer { translationY = dragOffsetY.value }
    ) {
        when (currentStoryItem.config.mediaType) {
            StoryUIMediaType.IMAGE -> {
                // onImageLoaded sets isReady, which advanceOrNavigate requires before it moves
                // image progress. Until then the loop ticks without advancing.
                ImageLoader(
                    imageUrl = currentStoryItem.mediaURL,
                    onImageLoaded = {
                        model.stories[currentStoryItemIndex].isReady = true
                        model.stories[currentStoryItemIndex].duration = currentStoryItem.duration
                        mediaState.value = MediaState.READY
                    }
                )
            }

            StoryUIMediaType.VIDEO -> {
                // Keying on the item id makes Compose create a fresh VideoPlayer for each item
                // instead of keeping the previous item's player state.
                key(currentStoryItem.id) {
                    VideoPlayer(
                        videoURL = currentStoryItem.mediaURL,
                        mediaState = mediaState.value,
                        onMediaStateChanged = { mediaState.value = it },
                        onVideoReady = { state, duration ->
                            mediaState.value = state
                            model.stories[currentStoryItemIndex].duration = duration
                            model.stories[currentStoryItemIndex].isReady = true
                        },
                        onVideoProgress = {
                            if (isCurrentStoryUser.value) {
                                // The callback value is added to the item index, so it acts as the
                                // played fraction: 0.4 on item 1 gives 1.4. Updates are ignored
                                // while another bundle is current.
                                timerProgress.value = currentStoryItemIndex + it
                            }
                        },
                        onVideoEnded = {
                            timerProgress.value = (currentStoryItemIndex + 1).toFloat()
                        },
                        isPaused = isPausedExternally || isPausedByLongPress.value || !isCurrentStoryUser.value,
                        isMuted = isMuted.value
                    )
                }
            }
        }

        // Gesture Overlay
        Row(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Running total of vertical movement in the current gesture, used to detect an
                    // upward swipe. It is reset on every start, end and cancel.
                    var totalDragY = 0f
                    // Distances are in pixels. Upward movement is clamped away from dragOffsetY,
                    // so the view only ever moves down. On release, a pull of more than 300
                    // dismisses and anything less snaps back to 0.
                    detectVerticalDragGestures(
                        onDragStart = {
                            isSwipeTriggered.value = false
                            totalDragY = 0f
                        },
                        onDragEnd = {
                            if (dragOffsetY.value > 300f) {
                                onDismiss(model.id, latestStoryItem.value.id)
                            } else {
                                dragOffsetY.value = 0f
                            }
                            isSwipeTriggered.value = false
                            totalDragY = 0f
                        },
                        onDragCancel = {
                            dragOffsetY.value = 0f
                            isSwipeTriggered.value = false
                            totalDragY = 0f
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            totalDragY += dragAmount
                            if (latestStoryItem.value.redirectionButtonText != null) {
                                // Trigger swipe up action only once when dragged up
                                if (totalDragY < -120f && dragOffsetY.value == 0f && !isSwipeTriggered.value) {
                                    // Reached only when the total upward drag exceeds 120 with the
                                    // view not pulled down. For example, three moves of -50 reach
                                    // -150 and fire on the third; the flag then blocks further
                                    // calls until the next drag start.
                                    isSwipeTriggered.value = true
                                    latestRedirection.value()
                                }
                            }

                            dragOffsetY.value = (dragOffsetY.value + dragAmount).coerceAtLeast(0f)
                        }
                    )
                }
                .pointerInput(Unit) {
                    // A long press pauses playback. onPress clears the pause after any release or
                    // cancellation, so the pause lasts only while the finger is down. A tap that
                    // is not a long press navigates through onStoryTap, with size.width being this
                    // overlay's width in pixels.
                    detectTapGestures(
                        onLongPress = { isPausedByLongPress.value = true },
                        onPress = {
                            tryAwaitRelease()
                            isPausedByLongPress.value = false
                        },
                        onTap = { offset ->
                            timerProgress.value = onStoryTap(
                                offset.x,
                                size.width,
                                timerProgress.value,
                                model,
                                viewModel,
                                onDismiss = { onDismiss(model.id, latestStoryItem.value.id) },
                                setProgressEndNaturally = { progressEndNaturally.value = it },
                                analytics,
                                context
                            )
                        })
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The two equal halves have no handlers of their own. onStoryTap picks the side by
            // comparing the tap x with half the overlay width.
            Box(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.weight(1f))
        }

        // Drawn above the gesture overlay. Progress bars and the user header sit at the top, and
        // redirection and message input sit at the bottom, separated by a weighted spacer.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top

                ) {
                    // One bar per item. Each bar receives the same overall progress and its own
                    // index.
                    for (index in model.stories.indices) { // Iterate over indices
                        ProgressBarView(
                            timerProgress = timerProgress.value,
                            index = index, // Pass the correct index
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))

                // The volume control is offered only for video items. Toggling it flips the
                // isMuted value passed to VideoPlayer.
                UserView(
                    userPhoto = model.user.image,
                    userName = model.user.name,
                    time = currentStoryItem.date,
                    showVolume = currentStoryItem.config.mediaType == StoryUIMediaType.VIDEO,
                    isMuted = isMuted.value,
                    onToggleMute = { isMuted.value = !isMuted.value },
                    onDismiss = { onDismiss(model.id, currentStoryItem.id) }
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The redirection strip appears only when the item has button text. The !! on that
                // text below relies on this check.
                if (currentStoryItem.redirectionButtonText != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.15f)
                            .pointerInput(Unit) {
                                // Unlike the overlay, this strip fires on a single drag event that
                                // moves up more than 10 px, not on an accumulated total. Pulling
                                // down and the 300 px dismiss rule work the same way.
                                detectVerticalDragGestures(
                                    onDragStart = {
                                        isSwipeTriggered.value = false
                                    },
                                    onDragEnd = {
                                        if (dragOffsetY.value > 300f) {
                                            onDismiss(model.id, latestStoryItem.value.id)
                                        } else {
                                            dragOffsetY.value = 0f
                                        }
                                        isSwipeTriggered.value = false
                                    },
                                    onDragCancel = {
                                        dragOffsetY.value = 0f
                                        isSwipeTriggered.value = false
                                    },
                                    onVerticalDrag = { change, dragAmount ->
                                        change.consume()
                                        if (dragAmount < -10f && dragOffsetY.value == 0f && !isSwipeTriggered.value) {
                                            isSwipeTriggered.value = true
                                            latestRedirection.value()
                                        }
                                        dragOffsetY.value = (dragOffsetY.value + dragAmount).coerceAtLeast(0f)
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // A plain tap on the strip also redirects.
                                detectTapGestures(
                                    onTap = { latestRedirection.value() }
                                )
                            },
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Column(
                            modifier = Modifier.padding(bottom = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(34.dp)
                                    .background(Color.White.copy(alpha = 0.8f), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowUp,
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.Black
                                )
                            }
                            Spacer(modifier = Modifier.height(2.dp))

                            Text(
                                text = currentStoryItem.redirectionButtonText!!,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    shadow = Shadow(
                                        color = Color.Black,
                                        blurRadius = 4f
                                    )
                                )
                            )
                        }
                    }
                }

                // MessageView gets showInput and its setter. The emoji row below is shown only
                // while showInput is true.
                MessageView(
                    currentStoryItem,
                    showInput.value,
                    { showInput.value = it },
                    onMessageSend
                )
            }
        }

        // Emoji reactions exist only for message items that have a non-null emoji list.
        when (val config = currentStoryItem.config.storyType) {
            is StoryType.Message -> {
                val emojis = config.emojis
                if (emojis != null) {
                    if (showInput.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // Choosing an emoji shows the reaction overlay and sets
                            // isTimerRunning, so the loop skips ticks until EmojiReactionView
                            // completes.
                            EmojiView(
                                story = currentStoryItem,
                                emojiArray = emojis,
                                onEmojiSelected = { emoji ->
                                    selectedEmoji.value = emoji
                                    showEmojiReaction.value = true
                                    isTimerRunning.value = true
                                },
                                onReaction = onMessageSend
                            )
                        }
                    }
                }
            }

            is StoryType.Plain -> { /* No UI for plain text */
            }
        }

        // onComplete hides the overlay and lets the loop tick again.
        if (showEmojiReaction.value) {
            EmojiReactionView(
                emoji = selectedEmoji.value,
                onComplete = {
                    showEmojiReaction.value = false
                    isTimerRunning.value = false
                }
            )
        }
    }
}


// Advances the progress every 100 ms while this bundle is the current one and nothing pauses it
private suspend fun runAutoAdvanceLoop(
    viewModel: StoryViewModel,
    model: StoryUIModel,
    isTimerRunning: () -> Boolean,
    isPausedExternally: () -> Boolean,
    isPausedByLongPress: () -> Boolean,
    currentStoryItemIndex: () -> Int,
    timerProgress: () -> Float,
    setTimerProgress: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    // Waits one tick before the first check. A tick advances only when no pause flag is set, the
    // clamped index has an item and this bundle is current; otherwise the loop sleeps and checks
    // again. It never exits by itself and stops only when its effect is cancelled.
    delay(100)
    while (true) {
        if (!shouldSkipTick(isTimerRunning, isPausedExternally, isPausedByLongPress)) {
            val curr = currentStoryItemIndex()
            val story = model.stories.getOrNull(curr)
            if (story != null && viewModel.currentStoryUserId == model.id) {
                // Every active tick marks the bundle seen again while model.isSeen stays false.
                if (!model.isSeen) viewModel.markStoryAsSeen(model.id)
                advanceOrNavigate(
                    model, viewModel, story.duration, story.isReady,
                    timerProgress, story.config.mediaType, setTimerProgress, onDismiss
                )
            }
        }
        delay(100)
    }
}

/**
 * Returns true during an emoji reaction, an external pause or a held long press. Any one of these
 * is enough to skip the tick.
 */
private fun shouldSkipTick(
    isTimerRunning: () -> Boolean,
    isPausedExternally: () -> Boolean,
    isPausedByLongPress: () -> Boolean
): Boolean = isTimerRunning() || isPausedExternally() || isPausedByLongPress()

/**
 * Moves progress for one tick. Below the item count, nothing happens until the item is ready.
 * Images gain 0.01 divided by getVideoProgressBarFrame(duration) each tick, while a video's
 * fraction comes from the player callbacks. At or past the item count, the bundle end is handled
 * instead.
 */
private fun advanceOrNavigate(
    model: StoryUIModel,
    viewModel: StoryViewModel,
    duration: Double,
    isReady: Boolean,
    timerProgress: () -> Float,
    mediaType: StoryUIMediaType,
    setTimerProgress: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    val progress = timerProgress()
    if (progress < model.stories.size) {
        if (!isReady) return
        if (mediaType == StoryUIMediaType.IMAGE) {
            setTimerProgress((progress + 0.01f / viewModel.getVideoProgressBarFrame(duration)).toFloat())
        }
        // For a video, progress 1.993 gives nextInt 1 and fraction 0.993, which is at least 0.99,
        // so progress snaps to 2.0. With 3 items, 2.995 snaps to 3.0, and the next tick sends it
        // to navigateBundleEnd.
        val nextInt = progress.toInt()
        if (progress - nextInt >= 0.99f && mediaType == StoryUIMediaType.VIDEO) {
            setTimerProgress((nextInt + 1).toFloat())
        }
    } else {
        navigateBundleEnd(model, viewModel, onDismiss)
    }
}

/**
 * If this bundle is last in storyBundles, it dismisses. If it has a successor, that bundle becomes
 * current, which stops this bundle's ticks because they require it to be current. A bundle not
 * found in the list leads to neither action.
 */
private fun navigateBundleEnd(
    model: StoryUIModel,
    viewModel: StoryViewModel,
    onDismiss: () -> Unit
) {
    val isLast = viewModel.storyBundles.lastOrNull()?.id == model.id
    val currIdx = viewModel.storyBundles.indexOfFirst { it.id == model.id }
    when {
        isLast -> onDismiss()
        // For example, with four bundles and this one at index 1, bundle 2 becomes current. A
        // not-found index of -1 lies outside 0 until 3.
        currIdx in 0 until viewModel.storyBundles.size - 1 -> viewModel.setCurrentStoryUser(viewModel.storyBundles[currIdx + 1].id)
    }
}

/**
 * Handles tap interactions on the story detail view.
 *
 * @param offsetX The X-coordinate of the tap on the screen.
 * @param screenWidth The total width of the screen.
 * @param timerProgress The current progress of the story (as a float).
 * @param model The current story bundle.
 * @param viewModel The ViewModel containing story bundles and user state.
 * @param onDismiss Called when the story should be dismissed (e.g., at the end of the last story).
 * @return The updated `timerProgress` value.
 */
private fun onStoryTap(
    offsetX: Float,
    screenWidth: Int,
    timerProgress: Float,
    model: StoryUIModel,
    viewModel: StoryViewModel,
    onDismiss: () -> Unit,
    setProgressEndNaturally: (Boolean) -> Unit,
    analytics: StoryAnalyticsProvider,
    context: Context
): Float {
    // A tap exactly at the middle or to its right counts as forward.
    val isLeftSide = offsetX < screenWidth / 2f
    val direction = if (isLeftSide) "backward" else "forward"
    val currentStoryItemIndex = timerProgress.toInt().coerceIn(0, model.stories.size - 1)
    // Taps on the first item are not logged, in either direction.
    if (currentStoryItemIndex != 0) {
        analytics.logStoryItemSkipped(context, model.id.toInt(), model.stories[currentStoryItemIndex].id.toInt(), direction)
    }
    // Clearing the flag stops the index-change effect from logging the item being left as
    // completed.
    setProgressEndNaturally(false)
    return if (isLeftSide) {
        // Going back from 2.4 gives 1.4, truncated to 1.0, the start of the previous item. From
        // 0.7 the result -0.3 is negative, so the previous bundle becomes current if there is one,
        // and this bundle's progress is returned unchanged.
        val newProgress = timerProgress - 1
        if (newProgress < 0) {
            val currentIndex = viewModel.storyBundles.indexOfFirst { it.id == model.id }
            if (currentIndex > 0) {
                val previousBundle = viewModel.storyBundles[currentIndex - 1]
                viewModel.setCurrentStoryUser(previousBundle.id)
            }
            timerProgress
        } else {
            newProgress.toInt().toFloat()
        }
    } else {
        // With 3 items, 1.6 becomes 2.0, and 2.0 becomes 3.0, which the loop treats as the bundle
        // end on its next active tick. From 2.4 the result 3.4 is above 3, so the next bundle
        // becomes current (or, on the last bundle, onDismiss runs) and progress is returned
        // unchanged.
        val newProgress = timerProgress + 1
        if (newProgress > model.stories.size) {
            val currentIndex = viewModel.storyBundles.indexOfFirst { it.id == model.id }
            if (currentIndex < viewModel.storyBundles.size - 1) {
                val nextBundle = viewModel.storyBundles[currentIndex + 1]
                viewModel.setCurrentStoryUser(nextBundle.id)
            } else {
                onDismiss()
            }
            timerProgress
        } else {
            newProgress.toInt().toFloat()
        }
    }
}
