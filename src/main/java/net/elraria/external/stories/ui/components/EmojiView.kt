/*
 * Shows a grid of emoji strings, one Row per inner list stacked in a Column, with text size and
 * gaps set by the row count. Tapping an emoji reports it to onEmojiSelected, clears keyboard
 * focus, then, if onReaction is present, passes the story and emoji with null and false.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.elraria.models.dto.stories.model.Story

@Composable
fun EmojiView(
    story: Story,
    emojiArray: List<List<String>>,
    onEmojiSelected: (String) -> Unit,
    onReaction: ((Story, String?, String, Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current

    // Integer division sets the size: one row gives 55.sp, two rows give 50.sp, three give 33.sp,
    // four give 25.sp.
    val emojiFontSize = if (emojiArray.size == 1) 55.sp else ((100 / emojiArray.size)).sp
    // One gap is used both between rows and between emojis: one or two rows give 40.dp, four rows
    // give 20.dp.
    val padding = if (emojiArray.size == 1) 40.dp else ((80 / emojiArray.size)).dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.Start
    ) {
        emojiArray.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { emojiCode ->
                    Text(
                        text = emojiCode,
                        modifier = Modifier
                            .clickable {
                                onEmojiSelected(emojiCode)
                                focusManager.clearFocus()
                                onReaction?.invoke(story, null, emojiCode, false)
                            },
                        fontSize = emojiFontSize
                    )
                }
            }
        }
    }
}
