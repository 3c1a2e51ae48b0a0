/*
 * Gets the shared StoryProgressManager and uses it to sort the stories by completion status. It
 * then lays the stories out in a horizontal lazy row. Each item asks the manager again whether its
 * story is completed to pick the ring color. The index passed to onStoryClick is the position in
 * the sorted order, not in the input list.
 */
package net.elraria.ui.home.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.elraria.R
import net.elraria.external.stories.cache.StoryProgressManager
import net.elraria.external.stories.ui.components.CacheAsyncImage
import net.elraria.models.dto.stories.model.StoryUIModel

/**
 * The round story thumbnails of the home screen. Stories not watched to the end come first and
 * get a colored ring; finished ones get a grey ring. onStoryClick gets the tapped story and its
 * position in the row.
 */
@Composable
fun StoriesCarousel(
    stories: List<StoryUIModel>,
    onStoryClick: (StoryUIModel, Int) -> Unit
) {
    val context = LocalContext.current
    // Remembered, so recomposition reuses the same instance instead of looking it up again.
    val progressManager = remember { StoryProgressManager.getInstance(context) }
    // Sorted again only when stories changes. A story finished while this stays composed keeps its
    // place, although its ring color is read anew on each recomposition.
    val sortedStories = remember(stories) { progressManager.sortStoriesByCompletionStatus(stories) }
    val unseenColor = colorResource(R.color.colorSecondary)

    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        // Keying by id keeps each item tied to its story when the order changes. Lazy lists
        // require unique keys, so two stories with the same id cannot both be shown.
        itemsIndexed(sortedStories, key = { _, story -> story.id }) { index, story ->
            val isCompleted = progressManager.isStoryCompleted(story.id)
            Column(
                modifier = Modifier
                    .width(THUMBNAIL_SIZE.dp)
                    .clickable { onStoryClick(story, index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Inside the 2 dp ring, 4 dp of padding leave 64 dp (72 minus 4 on each side) for
                // the image.
                Box(
                    modifier = Modifier
                        .size(THUMBNAIL_SIZE.dp)
                        .border(2.dp, if (isCompleted) Color.LightGray else unseenColor, CircleShape)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty thumbnailUrl falls back to the story user's image.
                    CacheAsyncImage(
                        urlString = story.thumbnailUrl.ifEmpty { story.user.image },
                        size = (THUMBNAIL_SIZE - 8).dp
                    )
                }
                // Long names wrap to at most two lines within the 72 dp column, then end in an
                // ellipsis.
                Text(
                    text = story.user.name,
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * In dp, this is both the column width and the outer size of the ringed thumbnail.
 */
private const val THUMBNAIL_SIZE = 72
