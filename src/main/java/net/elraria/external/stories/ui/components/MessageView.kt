/*
 * Draws the interaction bar under a story. For message stories it shows a rounded text field with
 * a send action and an optional like heart. For plain stories it shows only the heart, pushed to
 * the row's end. MessageView owns the draft text and the liked flag and passes them, with
 * callbacks, to the two private builders, which keep no state of their own. Every like toggle and
 * every non-empty send goes out through the single onSend callback, whose fourth argument carries
 * the like flag.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import net.elraria.models.dto.stories.configuration.StoryInteractionConfig
import net.elraria.models.dto.stories.configuration.StoryType
import net.elraria.models.dto.stories.model.Story

@Composable
fun MessageView(
    story: Story,
    showEmoji: Boolean,
    onShowEmojiChange: (Boolean) -> Unit,
    onSend: ((Story, String, String?, Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The draft text survives recomposition but is not keyed on the story, so it stays when a
    // different story is passed in while this view remains composed.
    val message = remember { mutableStateOf("") }
    // Keyed on story.isLiked, so a new incoming value replaces any local toggle; between such
    // changes the local flag holds across recompositions.
    val isLiked = remember(story.isLiked) { mutableStateOf(story.isLiked) }
    val focusManager = LocalFocusManager.current

    // Runs on first composition and after each text change, telling the parent true while the
    // draft is empty and false once typing starts.
    LaunchedEffect(message.value) {
        onShowEmojiChange(message.value.isEmpty())
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
    ) {
        when (val storyType = story.config.storyType) {
            is StoryType.Message -> {
                // Liking sends whatever draft is typed, together with the new like state; a text
                // send passes false in that position instead.
                MessageViewBuilder(
                    config = storyType.config,
                    placeholder = storyType.placeholder,
                    message = message.value,
                    onMessageChange = { message.value = it },
                    isLiked = isLiked.value,
                    onLikeClick = {
                        isLiked.value = !isLiked.value
                        onSend?.invoke(story, message.value, null, isLiked.value)
                    },
                    onSendClick = {
                        if (message.value.isNotEmpty()) {
                            // The emptiness check above means an IME Send on an empty field does
                            // nothing. After sending, the draft is cleared, which re-fires the
                            // emoji effect with true, and focus leaves the field.
                            onSend?.invoke(story, message.value, null, false)
                            message.value = ""
                            focusManager.clearFocus()
                        }
                    }
                )
            }
            is StoryType.Plain -> {
                // The weighted spacer takes all free width, so the heart sits at the row's end.
                Spacer(modifier = Modifier.weight(1f))
                ButtonViewBuilder(
                    config = storyType.config,
                    isLiked = isLiked.value,
                    onLikeClick = {
                        isLiked.value = !isLiked.value
                        onSend?.invoke(story, message.value, null, isLiked.value)
                    }
                )
            }
        }
    }
}

@Composable
private fun ButtonViewBuilder(
    config: StoryInteractionConfig?,
    isLiked: Boolean,
    onLikeClick: () -> Unit,
) {
    // A null config or a false flag renders nothing, so a message story then shows only its text
    // field.
    if (config?.showLikeButton == true) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(48.dp)
        ) {
            // The heart is filled red when liked and outlined white otherwise; a tap only calls
            // back, and the caller flips the state.
            Icon(
                imageVector = if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = "Like",
                tint = if (isLiked) Color.Red else Color.White,
                modifier = Modifier
                        .size(32.dp)
                        .clickable { onLikeClick() }
            )
        }
    }
}

/**
 * The RowScope receiver makes weight available, letting the field box take the width left over
 * after the heart.
 */
@Composable
private fun RowScope.MessageViewBuilder(
    config: StoryInteractionConfig?,
    placeholder: String,
    message: String,
    onMessageChange: (String) -> Unit,
    isLiked: Boolean,
    onLikeClick: () -> Unit,
    onSendClick: () -> Unit
) {
    Box(
        modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .border(1.dp, Color.White, RoundedCornerShape(24.dp))
                .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The placeholder is drawn under the text field in the same box and disappears as soon as
        // any character is typed.
        if (message.isEmpty()) {
            Text(
                text = placeholder,
                color = Color.White.copy(alpha = 0.6f),
                style = TextStyle(color = Color.White)
            )
        }
        // The keyboard's Send action calls the same handler, so the empty-draft rule in the caller
        // applies to it too.
        BasicTextField(
            value = message,
            onValueChange = onMessageChange,
            textStyle = TextStyle(color = Color.White),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSendClick() }),
            cursorBrush = SolidColor(Color.White),
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
        )
    }
    // The heart follows the field in the caller's row and uses that row's 16 dp spacing.
    ButtonViewBuilder(config, isLiked, onLikeClick)
}
