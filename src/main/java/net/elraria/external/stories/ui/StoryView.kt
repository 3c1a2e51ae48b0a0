/*
 * Shows a full-screen, horizontally paged story viewer. Each page turns with a cube-like 3D
 * rotation, and the whole screen can be dragged down to dismiss it. A snapshot map keeps one item
 * position per story: it is seeded from allStartItemIndices, updated through StoryDetailView's
 * progress callback and read back, clamped, by getStartItemIndex. LaunchedEffect blocks keep the
 * pager page and the view model's currentStoryUserId in step in both directions. holderId and
 * holderItemId are handed to StoryDetailView and read by the drag handler when it calls onDismiss.
 */
package net.elraria.external.stories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import net.elraria.external.stories.cache.StoryProgressManager
import net.elraria.external.stories.viewmodel.StoryViewModel
import net.elraria.models.dto.stories.model.Story
import net.elraria.models.dto.stories.model.StoryUIModel
import net.elraria.utils.StoryAnalyticsProvider
import kotlin.math.abs

@Composable
fun StoryView(
    stories: List<StoryUIModel>,
    startIndex: Int = 0,
    startStoryId: String? = null,
    startItemIndex: Int = 0,
    allStartItemIndices: Map<String, Int> = emptyMap(),
    isPaused: Boolean = false,
    onDismiss: (id: String, itemId: String) -> Unit,
    userClosure: ((
        story: Story,
        screenName: String?,
        analyticsMetaData: String?,
        isClicked: Boolean
    ) -> Unit)? = null,
    onRedirect: () -> Unit,
    onProgressChange: ((storyId: String, itemIndex: Int) -> Unit)? = null,
    modifier: Modifier = Modifier,
    viewModel : StoryViewModel = viewModel(),
    analytics : StoryAnalyticsProvider
)
{
    // Returning here keeps an empty list away from coerceIn(0, stories.lastIndex), which would
    // throw on the empty range 0..-1.
    if (stories.isEmpty()) return

    val ctx = LocalContext.current
    // remember keeps one manager across recompositions, so getInstance runs only on the first
    // composition.
    val progressManager = remember { StoryProgressManager.getInstance(ctx) }

    // Validate start index
    val validStartIndex = startIndex.coerceIn(0, stories.lastIndex)
    // Pager state with validated start page
    val pagerState = rememberPagerState(initialPage = validStartIndex)

    // Offset for drag-to-dismiss animation
    val offsetY = remember { mutableStateOf(0f) }
    // While true, every page is paused through isStoryPaused.
    val isDragging = remember { mutableStateOf(false) }
    // Ids of the shown story and item, handed to onDismiss
    val holderId = remember { mutableStateOf<String>("") }
    // Both are passed to StoryDetailView as parentStoryIdState and parentStoryItemIdState, and are
    // read here only in the drag-end handler.
    val holderItemId = remember { mutableStateOf<String>("") }

    
    // Per-story item positions so each story can resume independently
    val itemPositions = remember { mutableStateMapOf<String, Int>() }
    // Seeding runs only while the map is empty, so a later stories list does not overwrite saved
    // positions. Example: stories a and b with allStartItemIndices {a=2} gives {a=2, b=0}.
    if (itemPositions.isEmpty()) {
        stories.forEach { story ->
            val initial = allStartItemIndices[story.id] ?: 0
            itemPositions[story.id] = initial
        }
    }

    // Initialize bundles and current user id when the stories change
    LaunchedEffect(stories) {
        viewModel.setStoryBundles(stories)
        // Set the initial current user to the story corresponding to validStartIndex
        viewModel.setCurrentStoryUser(stories[validStartIndex].id)
    }

    // Keep current user id in sync with the pager
    LaunchedEffect(pagerState.currentPage) {
        // Guards against a page index left over after the stories list shrinks.
        if (pagerState.currentPage < stories.size) {
            viewModel.setCurrentStoryUser(stories[pagerState.currentPage].id)
        }
    }

    // Scroll the pager when currentStoryUserId points to another page
    LaunchedEffect(viewModel.currentStoryUserId) {
        // When the pager itself set the user id, targetIndex equals currentPage, so no scroll is
        // started and the two effects do not loop.
        val targetIndex = stories.indexOfFirst { it.id == viewModel.currentStoryUserId }
        if (targetIndex >= 0 && targetIndex != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetIndex)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .graphicsLayer { 
                // Moving the whole layer shifts the content during a drag without a new layout
                // pass.
                translationY = offsetY.value
            }
            .pointerInput(Unit) {
                // Offsets are in pixels. A drag ending at 200 moves the view down by its full
                // height and calls onDismiss, while one ending at 100 snaps back to 0.
                detectVerticalDragGestures(
                    onDragStart = {
                        isDragging.value = true
                    },
                    onDragEnd = {
                        if (offsetY.value > 150f) {
                            // Move the view off screen before dismissing
                            offsetY.value = size.height.toFloat()
                            // Use current story for dismissal
                            onDismiss.invoke(holderId.value, holderItemId.value)
                        } else {
                            offsetY.value = 0f
                        }
                        isDragging.value = false
                    },
                    onDragCancel = {
                        offsetY.value = 0f
                        isDragging.value = false
                    },
                    onVerticalDrag = { change, dragAmount ->
                        if (dragAmount > 0f) { // Only allow downward drag
                            // Upward deltas are ignored, so dragging back up during a gesture
                            // never lowers the offset.
                            offsetY.value = offsetY.value + dragAmount
                        }
                    }
                )
            }
    ) {
        HorizontalPager(
            count = stories.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            itemSpacing = 0.dp,
        ) { pageIndex ->
            val story = stories[pageIndex]

            // The offset is this page's distance from the current scroll position in pages;
            // clamping it keeps the rotation within ±90°.
            val pageOffset = calculateCurrentOffsetForPage(pageIndex).coerceIn(-1f, 1f)

            val pageModifier = Modifier
                .fillMaxSize()
                .zIndex(if (pageOffset < 0f || pageOffset > 0f) 1f else 2f)
                .graphicsLayer {
                    // Example: an offset of 0.5 gives -45°, and an offset of -1 gives 90°, which
                    // the alpha rule below hides.
                    val rot = -90f * pageOffset
                    rotationY = rot
                    // Scaling by density keeps the perspective depth the same across screen
                    // densities.
                    cameraDistance = 16f * density

                    // Dynamic origin based on swipe direction
                    transformOrigin = TransformOrigin(
                        pivotFractionX = if (pageOffset <= 0f) 0f else 1f,
                        pivotFractionY = 0.5f
                    )

                    // Clean hide when passing 90°
                    alpha = if (abs(rot) >= 89.9f) 0f else 1f
                    // Clipping keeps the rotated page from drawing outside its bounds.
                    clip = true
                }
                .background(Color.Black)

            // Independent starting item index per story
            val storyStartIndex = getStartItemIndex(
                positions = itemPositions,
                startPositions = allStartItemIndices,
                story = story
            )
            // A page pauses when the caller pauses or while the user is dragging to dismiss.
            val isStoryPaused = isPaused || isDragging.value
            Box(modifier = pageModifier) {
                // The progress callback stores the reported item in itemPositions, so recomposing
                // this page resumes at that item, and it also forwards the value to the caller.
                StoryDetailView(
                    viewModel = viewModel,
                    model = story,
                    startItemIndex = storyStartIndex,
                    isPausedExternally = isStoryPaused,
                    onMessageSend = userClosure,
                    onRedirect = onRedirect,
                    progressManager = progressManager,
                    onProgressChange = { userId, idx ->
                        itemPositions[userId] = idx
                        onProgressChange?.invoke(userId, idx)
                    },
                    onDismiss = onDismiss,
                    analytics = analytics,
                    parentStoryIdState = holderId,
                    parentStoryItemIdState = holderItemId
                )
            }
        }
    }

}

/**
 * Prefers the live position, then the caller's start position, then 0. It clamps the result to the
 * item range: a saved 5 with 3 items gives 2, and with no items the range 0..0 gives 0.
 */
private fun getStartItemIndex(
    positions: SnapshotStateMap<String, Int>,
    startPositions: Map<String, Int>,
    story: StoryUIModel
): Int {
    val saved = positions[story.id] ?: startPositions[story.id] ?: 0
    // Clamp to available items
    return saved.coerceIn(0, (story.stories.size - 1).coerceAtLeast(0))
}
