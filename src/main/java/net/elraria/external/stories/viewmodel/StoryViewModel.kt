/*
 * Holds the list of story bundles and the selected bundle id as Compose state, so composables that
 * read them recompose when either changes. Lookups chain from the selected id: getStory goes
 * through getCurrentUserStories and getStoryModel, and returns null when no bundle matches the id
 * or the index is out of range.
 */
package net.elraria.external.stories.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import net.elraria.models.dto.stories.model.Story
import net.elraria.models.dto.stories.model.StoryUIModel

class StoryViewModel : ViewModel() {
    private var _storyBundles by mutableStateOf(emptyList<StoryUIModel>())
    val storyBundles get() = _storyBundles

    var currentStoryUserId by mutableStateOf("")
        private set

    fun setStoryBundles(newStories: List<StoryUIModel>) {
        _storyBundles = newStories
    }

    fun setCurrentStoryUser(userId: String) {
        currentStoryUserId = userId
    }

    fun getStoryModel(): StoryUIModel? {
        return storyBundles.firstOrNull { it.id == currentStoryUserId }
    }

    fun getCurrentUserStories(): List<Story>? {
        return getStoryModel()?.stories
    }

    fun getStory(index: Int): Story? {
        return getCurrentUserStories()?.getOrNull(index)
    }

    /**
     * The id is matched against bundle ids, not individual stories. The list is replaced with a
     * modified copy so the state write is observed, and an unknown id leaves it unchanged.
     */
    fun markStoryAsSeen(storyId: String) {
        val storyIndex = storyBundles.indexOfFirst {
            it.id == storyId
        }
        if (storyIndex != -1) {
            _storyBundles = _storyBundles.toMutableList().apply {
                this[storyIndex] = this[storyIndex].copy(
                    isSeen = true
                )
            }
        }
    }

    /**
     * Multiplies the duration by 0.1, so a duration of 5.0 gives 0.5.
     */
    fun getVideoProgressBarFrame(duration: Double): Double {
        val framesPerSecond = 10.0
        return duration * (1.0 / framesPerSecond)
    }
}
