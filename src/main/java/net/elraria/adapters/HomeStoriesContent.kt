/*
 * Renders the home stories block in Compose: story items are joined with their details by id into
 * UI models, an optional title is drawn, and a carousel shows the result. Tapping a story opens a
 * dialog fragment over the whole list, and the callback given to the dialog increments a
 * remembered counter that keys the carousel.
 */
package net.elraria.adapters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.elraria.models.dto.home.HomeStoriesData
import net.elraria.models.dto.stories.model.StoryUIModel
import net.elraria.ui.BaseActivity
import net.elraria.ui.home.compose.StoriesCarousel
import net.elraria.ui.home.dialog.StoryComposeDialogFragment

internal class HomeStoriesContent(
    private val stories: HomeStoriesData,
    private val adapter: HomeAdapter,
) {
    @Composable
    operator fun invoke() {
        val storyDialogKey = remember { mutableIntStateOf(0) }
        // Items with no details for their id are dropped, so the carousel can show fewer stories
        // than stories.items; the id goes through toLong before the lookup.
        val storiesNonNull: List<StoryUIModel> = stories.items
            .map { storyItem ->
                val storyDetails = stories.detailsById[storyItem.id.toLong()]
                storyDetails?.toStoryUIModel(
                    storyItem.thumbnailUrl,
                    { target ->
                        adapter.listener.onStorySeeMoreClicked(target)
                    }
                )
            }
            .filterNotNull()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank title, such as one of only spaces, skips the text entirely.
            if (stories.title.isNotBlank()) {
                Text(
                    text = stories.title,
                    modifier = Modifier.padding(end = 10.dp, bottom = 10.dp, top = 0.dp),
                    fontSize = 22.sp
                )
            }
            // Re-keyed after each dialog dismissal to recompose the carousel
            key(storyDialogKey.intValue) {
                StoriesCarousel(
                    storiesNonNull,
                    { story, _ ->
                        val storyId = story.id
                        // Every dialog opens at index 0 with the tapped story's id, whatever
                        // second argument the carousel passes.
                        val startingIndex = 0
                        val dialog = StoryComposeDialogFragment.newInstance(
                            storiesNonNull,
                            storyId,
                            startingIndex
                        ) {
                            storyDialogKey.intValue++
                        }
                        // Showing the dialog needs the adapter's context to be a BaseActivity for
                        // its fragment manager.
                        dialog.show((adapter.context as BaseActivity).supportFragmentManager, "StoryDialog")
                    }
                )
            }

        }
    }
}
