/*
 * Persists per-story progress and completion flags in one private SharedPreferences file, with
 * keys built from a prefix plus the story id. A single shared instance comes from getInstance.
 * Saved item indexes feed areAllStoriesCompleted and resetProgress, while the separate completion
 * flags drive sortStoriesByCompletionStatus.
 */
package com.alrelio.storyui.compose.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.alrelio.storyui.compose.model.StoryUIModel

class StoryProgressManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveProgress(storyId: String, itemIndex: Int) {
        val key = "$PROGRESS_KEY_PREFIX$storyId"
        // The androidx edit block applies the change asynchronously: later reads see the value at
        // once, and the disk write happens afterwards.
        prefs.edit { putInt(key, itemIndex) }
        Log.d("StoryProgress", "💾 Saved progress: Story $storyId -> Item $itemIndex (key=$key)")
    }

    fun markStoryAsCompleted(storyId: String) {
        prefs.edit { putBoolean("$COMPLETED_KEY_PREFIX$storyId", true) }
        Log.d("StoryProgress", "✅ Marked story $storyId as completed")
    }

    fun isStoryCompleted(storyId: String): Boolean =
        prefs.getBoolean("$COMPLETED_KEY_PREFIX$storyId", false)

    fun getProgress(storyId: String): Int? {
        val key = "$PROGRESS_KEY_PREFIX$storyId"
        // Checking contains first lets a saved index of 0 be told apart from no saved progress,
        // which returns null.
        return if (prefs.contains(key)) {
            val value = prefs.getInt(key, 0)
            Log.d("StoryProgress", "📥 getProgress($storyId) = $value")
            value
        } else {
            Log.d("StoryProgress", "📥 getProgress($storyId) = null (no saved progress)")
            null
        }
    }

    fun areAllStoriesCompleted(stories: List<StoryUIModel>): Boolean =
        stories.all { story ->
            val progress = getProgress(story.id)
            // A story counts as done once its saved index reaches its last item, e.g. 4 for five
            // items; a story with nothing saved fails, and an empty list yields true.
            progress != null && progress >= story.stories.size - 1
        }

    fun resetProgress(stories: List<StoryUIModel>) {
        // Only progress keys are removed; completion flags set by markStoryAsCompleted stay.
        prefs.edit {
            stories.forEach { story ->
                remove("$PROGRESS_KEY_PREFIX${story.id}")
            }
        }
        Log.d("StoryProgress", "🔄 Reset progress for ${stories.size} stories")
    }

    // Stories not yet completed come first, completed ones last.
    fun sortStoriesByCompletionStatus(stories: List<StoryUIModel>): List<StoryUIModel> {
        return stories.sortedWith { a, b ->
            val aCompleted = isStoryCompleted(a.id)
            val bCompleted = isStoryCompleted(b.id)
            when {
                // Kotlin's sortedWith is stable, so stories with the same completion flag keep
                // their input order.
                aCompleted == bCompleted -> 0
                aCompleted -> 1
                else -> -1
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "StoryProgressPrefs"
        private const val PROGRESS_KEY_PREFIX = "progress_"
        private const val COMPLETED_KEY_PREFIX = "completed_"

        @Volatile
        private var instance: StoryProgressManager? = null

        fun getInstance(context: Context): StoryProgressManager {
            // Double-checked locking on the volatile field builds at most one instance; context
            // arguments after the first call are ignored.
            return instance ?: synchronized(this) {
                instance ?: StoryProgressManager(context).also {
                    instance = it
                }
            }
        }
    }
}
