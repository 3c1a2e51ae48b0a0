/*
 * Holds the story bundles and the selected bundle's id as Compose state, so composables reading
 * either recompose when it is replaced. Lookups chain from the selected bundle to its story list
 * and then to one story by index, and each step yields null when nothing matches.
 */
package com.alrelio.storyui.compose.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.alrelio.storyui.compose.model.Story
import com.alrelio.storyui.compose.model.StoryUIModel

class StoryViewModel: ViewModel() {
    private var _storyBundles: List<StoryUIModel> by mutableStateOf(listOf())
    val storyBundles: List<StoryUIModel>
        get() = _storyBundles
    var currentStoryUserId: String by mutableStateOf("")
        private set

    fun setStoryBundles(newStories: List<StoryUIModel>) {
        _storyBundles = newStories
    }

    fun setCurrentStoryUser(userId: String) {
        currentStoryUserId = userId
    }

    fun getStoryModel(): StoryUIModel? {
        // Returns null while currentStoryUserId is still empty or names no loaded bundle.
        return storyBundles.firstOrNull { it.id == currentStoryUserId }
    }

    fun getCurrentUserStories(): List<Story>? {
        return getStoryModel()?.stories
    }

    fun getStory(index: Int): Story? {
        return getCurrentUserStories()?.getOrNull(index)
    }

    fun markStoryAsSeen(storyId: String) {
        // The id is matched against bundle ids, not story ids, and the list is copied and
        // reassigned rather than changed in place, because only assigning the state property
        // notifies readers.
        val currentStoryUserIndex = _storyBundles.indexOfFirst { it.id == storyId }
        if (currentStoryUserIndex != -1) {
            val updatedStories = _storyBundles.toMutableList()
            val updatedStory = updatedStories[currentStoryUserIndex].copy(isSeen = true)
            updatedStories[currentStoryUserIndex] = updatedStory
            _storyBundles = updatedStories
        }
    }

    /**
     * Yields one tenth of the given duration, so 5.0 gives 0.5.
     */
    fun getVideoProgressBarFrame(duration: Double) = duration * .1

}
