/*
 * Shows a full-screen black viewer that swipes horizontally between users' story bundles with a
 * rotating cube transition and closes on a downward drag. The pager page and the view model's
 * current user follow each other in both directions: a page change writes the user id into the
 * view model, and a view-model change animates the pager to that user. A remembered snapshot map
 * holds each user's last item index. It is seeded from allStartItemIndices, updated through the
 * progress callback passed to StoryDetailView, and read back by getStartItemIndex when a page is
 * composed. While a drag is in progress, playback is paused.
 */
package com.alrelio.storyui.compose.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.alrelio.storyui.compose.cache.StoryProgressManager
import com.alrelio.storyui.compose.model.Story
import com.alrelio.storyui.compose.model.StoryUIModel
import com.alrelio.storyui.compose.viewmodel.StoryViewModel

/**
 * StoryView - story viewer for multiple users
 *
 * FEATURES:
 * ✅ Horizontal swipe between different users (with cube animation)
 * ✅ Vertical swipe down to dismiss
 */
@Composable
fun StoryView(
    stories: List<StoryUIModel>,
    index: Int = 0,
    storyId: String? = null,
    contextId: Int = 0,
    allStartItemIndices: Map<String, Int> = emptyMap(),
    isPaused: Boolean = false,
    onDismiss: () -> Unit,
    userClosure: ((currentUser: Story, currentUserId: String, nextUserId: String?, isSwipeForward: Boolean) -> Unit)? = null,
    redirectionHandler: ((url: String) -> Unit)? = null,
    onProgressChange: ((userId: String, progressIndex: Int) -> Unit)? = null,
    modifier: Modifier = Modifier,
    viewModel: StoryViewModel = viewModel()
) {
    // Returning early on an empty list keeps the coerceIn range below valid, since coerceIn(0, -1)
    // would throw.
    if (stories.isEmpty()) return

    val context = LocalContext.current
    // The manager is fetched once and kept across recompositions, then the same instance is handed
    // to every page's StoryDetailView.
    val progressManager = remember { StoryProgressManager.getInstance(context) }

    // Calculate initial page
    val initialPage = index.coerceIn(0, stories.lastIndex)

    // Pager state
    val storyPagerState = rememberPagerState(initialPage)

    // Drag state for swipe-to-dismiss
    var dragOffsetY by remember { mutableStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }

    // Track story progress per user
    val storyProgress = remember { mutableStateMapOf<String, Int>() }

    // Initialize progress for all users
    if (storyProgress.isEmpty()) {
        // Seeding runs only while the map is still empty, which is the first composition, so later
        // changes to allStartItemIndices or stories do not reseed it.
        stories.forEach { userStories ->
            storyProgress[userStories.id] =
                allStartItemIndices[userStories.id] ?: 0
        }
    }

    // Update ViewModel when stories change
    LaunchedEffect(stories) {
        viewModel.setStoryBundles(stories)
        // Using initialPage makes the view model start on the same user the pager opens on; this
        // reruns whenever the stories list changes.
        viewModel.setCurrentStoryUser(stories[initialPage].id)
    }

    // Sync pager page with ViewModel
    LaunchedEffect(storyPagerState.currentPage) {
        // This guard keeps the lookup in range if the list has shrunk while the pager still
        // reports an older page.
        if (storyPagerState.currentPage < stories.size) {
            viewModel.setCurrentStoryUser(stories[storyPagerState.currentPage].id)
        }
    }

    // Animate pager when the current user changes in the ViewModel
    LaunchedEffect(viewModel.currentStoryUserId) {
        // indexOfFirst gives -1 for an id not in stories, which the check below skips.
        val targetIndex = stories.indexOfFirst { it.id == viewModel.currentStoryUserId }
        // Skipping when already on the target page stops this effect and the page-sync effect
        // above from re-triggering each other.
        if (targetIndex >= 0 && targetIndex != storyPagerState.currentPage) {
            Log.d("StoryPager", "📄 Animating pager to page $targetIndex")
            storyPagerState.animateScrollToPage(targetIndex)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .graphicsLayer {
                // The whole viewer slides down with the accumulated drag distance.
                translationY = dragOffsetY
            }
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragStart = {
                        isDragging = true
                    },
                    onDragEnd = {
                        if (dragOffsetY > 150f) {
                            // A release past 150 pixels pushes the viewer fully off-screen before
                            // dismissing. Shorter drags snap back to 0.
                            dragOffsetY = size.height.toFloat()
                            onDismiss()
                        } else {
                            dragOffsetY = 0f
                        }
                        isDragging = false
                    },
                    onDragCancel = {
                        dragOffsetY = 0f
                        isDragging = false
                    },
                    onVerticalDrag = { _, dragAmount ->
                        if (dragAmount > 0) {
                            // Only downward deltas are added, so upward movement never reduces the
                            // offset during a drag.
                            dragOffsetY += dragAmount
                        }
                    }
                )
            }
    ) {
        // Horizontal pager for different users with cube transition
        HorizontalPager(
            count = stories.size,
            modifier = Modifier.fillMaxSize(),
            state = storyPagerState,
            itemSpacing = 0.dp
        ) { page ->
            val userStories = stories[page]

            // Cube page transition
            val pageOffset =
                (storyPagerState.currentPage - page) + storyPagerState.currentPageOffset

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // For example, viewing page 2 with currentPageOffset 0.25 gives page 2 an
                        // offset of 0.25, so it rotates 11.25° about its right edge. Page 3 gets
                        // -0.75, so it rotates -33.75° about its left edge.
                        val rotation = 45f * pageOffset
                        rotationY = rotation
                        // Scaling by density keeps the perspective depth similar across screen
                        // densities.
                        cameraDistance = 8f * density
                        transformOrigin = TransformOrigin(
                            if (pageOffset > 0) 1f else 0f,
                            0.5f
                        )
                    }
            ) {
                // Get saved progress for this user
                val startIndex = getStartItemIndex(storyProgress, allStartItemIndices, userStories)

                // Pausing while dragging stops the story timer during a dismiss gesture.
                StoryDetailView(
                    viewModel = viewModel,
                    currentUserData = userStories,
                    startIndex = startIndex,
                    isPaused = isPaused || isDragging,
                    onUserClosure = userClosure,
                    onRedirection = redirectionHandler,
                    progressManager = progressManager,
                    onProgressChange = remember(onProgressChange) {
                        { userId: String, progressIndex: Int ->
                            storyProgress[userId] = progressIndex
                            // The progress is recorded locally before it is forwarded, so swiping
                            // back to this user resumes from that item. The lambda is rebuilt only
                            // when onProgressChange changes.
                            onProgressChange?.invoke(userId, progressIndex)
                        }
                    },
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * Get start index for story
 */
private fun getStartItemIndex(
    progressMap: SnapshotStateMap<String, Int>,
    startIndices: Map<String, Int>,
    userStories: StoryUIModel
): Int {
    // Saved progress takes priority over the caller's start index, and 0 is used when neither
    // exists.
    val index = progressMap[userStories.id] ?: startIndices[userStories.id] ?: 0
    // Clamps to the user's item range. For example, with 5 items a stored 7 becomes 4, and with no
    // items the upper bound is coerced to 0.
    return index.coerceIn(0, (userStories.stories.size - 1).coerceAtLeast(0))
}
