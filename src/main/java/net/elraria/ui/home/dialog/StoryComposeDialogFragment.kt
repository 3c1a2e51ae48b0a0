/*
 * Shows a full-screen story viewer, built with Compose inside a dialog, opening at a chosen story
 * and at the frame where saved progress left off. newInstance stores the stories, the selected id,
 * a fallback frame and a callback in plain fields. onCreateView feeds them into a ComposeView, and
 * StoryContent turns StoryProgressManager's saved progress into the start indices passed to
 * StoryView. Closing from the viewer logs an analytics event when an id is known, then dismisses,
 * and onDestroyView runs the callback.
 */
package net.elraria.ui.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import net.elraria.external.stories.cache.StoryProgressManager
import net.elraria.external.stories.ui.StoryView
import net.elraria.models.dto.stories.model.StoryUIModel
import net.elraria.utils.StoryAnalyticsProvider
import org.koin.android.ext.android.getKoinScope

class StoryComposeDialogFragment : DialogFragment() {

    private var allStories: List<StoryUIModel>? = null
    private var selectedStoryId: String? = null
    private var startingIndex: Int = 0
    /**
     * Invoked from onDestroyView, so it runs whenever this dialog's view is torn down, not only
     * after a close from inside the viewer.
     */
    private var onDismissed: (() -> Unit)? = null

    companion object {
        /**
         * @param startingIndex The frame index to open when no saved progress exists for the selected story.
         */
        fun newInstance(
            allStories: List<StoryUIModel>,
            selectedStoryId: String,
            startingIndex: Int = 0,
            onDismissed: (() -> Unit)? = null
        ): StoryComposeDialogFragment {
            val fragment = StoryComposeDialogFragment()
            fragment.allStories = allStories
            fragment.selectedStoryId = selectedStoryId
            fragment.startingIndex = startingIndex
            fragment.onDismissed = onDismissed
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform black no-title theme with STYLE_NORMAL gives the dialog window no title bar
        // around the stories.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
        // The stories are held in fields only, so a dialog that the system recreated has none
        // to show and closes.
        if (allStories == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Requests hardware acceleration for the dialog window that the Compose story view
            // draws into.
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissed?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved once per view and shared by the close handler below and by StoryView.
        val storyAnalyticsProvider = getKoinScope().get<StoryAnalyticsProvider>()
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed when the
            // view is destroyed rather than on detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // With null stories nothing is composed; onCreate has already requested a dismiss
                // in that case.
                allStories?.let { stories ->
                    StoryContent(
                        stories = stories,
                        selectedStoryId = selectedStoryId,
                        startingIndex = startingIndex,
                        onCloseAll = { storyId, storyItemId ->
                            if (storyId != null || storyItemId != null) {
                                // Logging happens only when at least one id is known, which leaves
                                // out the redirect path that passes two nulls.
                                storyAnalyticsProvider.logStoryViewerClosed(context, storyId?.toInt(), storyItemId?.toInt())
                            }
                            dismiss()
                        },
                        analyticsProvider = storyAnalyticsProvider
                    )
                }
            }
        }
    }

    @Composable
    private fun StoryContent(
        stories: List<StoryUIModel>,
        selectedStoryId: String?,
        startingIndex: Int,
        onCloseAll: (String?, String?) -> Unit,
        analyticsProvider: StoryAnalyticsProvider
    ) {
        val progressManager = StoryProgressManager.getInstance(requireContext())

        // The reset runs before progress is read below, so a fully watched set opens from its
        // reset state rather than from the old saved frames.
        if (progressManager.areAllStoriesCompleted(stories)) {
            progressManager.resetProgress(stories)
        }

        // Saved frame per story; a story viewed up to its last frame restarts at 0
        val initialStoryItemIndices = mutableMapOf<String, Int>()
        stories.forEach { story ->
            val saved = progressManager.getProgress(story.id)
            val frameCount = story.stories.size
            if (saved != null) {
                // For a story of 5 frames, a saved 3 opens at 3 and a saved 4 or more opens at 0.
                // Stories with no saved value get no entry and fall back later.
                initialStoryItemIndices[story.id] = if (saved >= frameCount - 1) 0 else saved
            }
        }

        // An id that matches no story makes indexOfFirst return -1, which coerceAtLeast turns into
        // 0, the first story. A null id also gives 0.
        val initialStoryIndex = selectedStoryId?.let { selectedId ->
            stories.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
        } ?: 0

        // Saved progress of the selected story takes precedence, and startingIndex applies only
        // when that story has no entry or no id was given. An unmatched id therefore opens the
        // first story at startingIndex.
        val initialStoryItemIndex = selectedStoryId?.let { selectedId ->
            initialStoryItemIndices[selectedId] ?: startingIndex
        } ?: startingIndex

        StoryView(
            stories = stories,
            startIndex = initialStoryIndex,
            startStoryId = selectedStoryId,
            startItemIndex = initialStoryItemIndex,
            allStartItemIndices = initialStoryItemIndices,
            onDismiss = onCloseAll,
            onRedirect = {
               onCloseAll(null, null)
            },
            analytics = analyticsProvider
        )
    }
}
