/*
 * Keeps each story's reading state in a private SharedPreferences file, reached through one shared
 * instance. Keys are built from a prefix plus the story or item id, in three groups: the last item
 * index reached in a story, a flag that the whole story is done, and a flag that a single item is
 * done. areAllStoriesCompleted and resetProgress read only the saved index, while
 * sortStoriesByCompletionStatus reads only the story flag, so the two can disagree. resetProgress
 * clears saved indexes but leaves every completed flag in place.
 */
package net.elraria.external.stories.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import net.elraria.models.dto.stories.model.Story
import net.elraria.models.dto.stories.model.StoryUIModel

import timber.log.Timber

class StoryProgressManager private constructor(context: Context) {

    /**
     * Uses the application context, so the shared instance does not hold on to the context it was
     * given.
     */
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    companion object {
        private const val PREFS_NAME = "StoryProgressPrefs"
        private const val PROGRESS_KEY_PREFIX = "progress_"
        private const val COMPLETED_KEY_PREFIX = "completed_"
        private const val COMPLETED_ITEM_KEY_PREFIX = "completed_item_"

        @Volatile
        private var instance: StoryProgressManager? = null

        fun getInstance(context: Context): StoryProgressManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each building one. Any
            // context passed after the first call is ignored.
            return instance ?: synchronized(this) {
                instance ?: StoryProgressManager(context).also { instance = it }
            }
        }
    }

    fun saveProgress(storyId: String, itemIndex: Int) {
        val key = "$PROGRESS_KEY_PREFIX$storyId"
        prefs.edit {
            putInt(key, itemIndex)
        }
        Timber.tag("StoryProgress").d("Saved progress: Story $storyId -> Item $itemIndex (key=$key)")
    }

    fun markStoryAsCompleted(storyId: String) {
        prefs.edit {
            putBoolean("$COMPLETED_KEY_PREFIX$storyId", true)
        }
        Timber.tag("StoryProgress").d("Marked story $storyId as completed")
    }

    fun markStoryItemAsCompleted(storyItem: Story) {
        prefs.edit {
            putBoolean("$COMPLETED_ITEM_KEY_PREFIX${storyItem.id}", true)
        }
        Timber.tag("StoryProgress").d("Marked story item ${storyItem.id} as completed")
    }

    fun isStoryCompleted(storyId: String): Boolean {
        return prefs.getBoolean("$COMPLETED_KEY_PREFIX$storyId", false)
    }

    fun isStoryItemCompleted(storyItem: Story): Boolean {
        return prefs.getBoolean("$COMPLETED_ITEM_KEY_PREFIX${storyItem.id}", false)
    }

    fun getProgress(storyId: String): Int? {
        val key = "$PROGRESS_KEY_PREFIX$storyId"
        // The contains check lets a saved index of 0 be told apart from no saved progress, which
        // returns null.
        return if (prefs.contains(key)) {
            val progress = prefs.getInt(key, 0)
            Timber.tag("StoryProgress").d("getProgress($storyId) = $progress")
            progress
        } else {
            Timber.tag("StoryProgress").d("getProgress($storyId) = null (no saved progress)")
            null
        }
    }

    fun areAllStoriesCompleted(stories: List<StoryUIModel>): Boolean {
        return stories.all { story ->
            val progress = getProgress(story.id)
            // A story counts as finished once its saved index reaches the last item. For example,
            // with 5 items an index of 4 passes and 3 fails. An empty list returns true.
            progress != null && progress >= story.stories.size - 1
        }
    }

    fun resetProgress(stories: List<StoryUIModel>) {
        // All removals go into one edit, so they are written together.
        prefs.edit {
            stories.forEach { story ->
                remove("$PROGRESS_KEY_PREFIX${story.id}")
            }
        }
        Timber.tag("StoryProgress").d("Reset progress for ${stories.size} stories")
    }

    fun sortStoriesByCompletionStatus(stories: List<StoryUIModel>): List<StoryUIModel> {
        // sortedWith is a stable sort, so returning 0 keeps the input order among stories with the
        // same status. The preferences are read on each comparison.
        return stories.sortedWith { story1, story2 ->
            val isCompleted1 = isStoryCompleted(story1.id)
            val isCompleted2 = isStoryCompleted(story2.id)
            
            when {
                isCompleted1 == isCompleted2 -> 0 // Same status, maintain relative order
                isCompleted1 -> 1 // Completed stories go last
                else -> -1 // Non-completed stories go first
            }
        }
    }
}
