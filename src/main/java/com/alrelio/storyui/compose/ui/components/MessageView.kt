/*
 * Renders the interaction bar under a story: either a lone like heart, or a text input followed by
 * a like heart, chosen by the story's configured type. MessageView holds the typed text and the
 * local liked flag, and hands them to the private builders as plain values with callbacks, so
 * every state change happens in its lambdas. Likes and sent messages both report through the one
 * nullable onSend callback. The heart is drawn only when the interaction config's showLikeButton
 * is true.
 */
package com.alrelio.storyui.compose.ui.components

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.alrelio.storyui.compose.configuration.StoryInteractionConfig
import com.alrelio.storyui.compose.configuration.StoryType
import com.alrelio.storyui.compose.model.Story

@Composable
fun MessageView(
    story: Story,
    emojiVisible: Boolean,
    onShowEmojiChange: (Boolean) -> Unit,
    onSend: ((Story, String, String?, Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Remembered without a key, so typed text is kept across recompositions even when a different
    // story is passed in at the same place.
    var text by remember { mutableStateOf("") }
    // Keyed on story.isLiked, so the local toggle resets to the incoming value whenever that value
    // changes; between such changes, the user's taps are kept here.
    var liked by remember(story.isLiked) { mutableStateOf(story.isLiked) }

    val focusManager = LocalFocusManager.current

    // Runs on the first composition and on every text change, so the caller hears true while the
    // field is empty and false once anything is typed.
    LaunchedEffect(text) {
        onShowEmojiChange(text.isEmpty())
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Plain shows only the heart, pushed to the far end of the row; Message shows the input
        // box with the heart beside it.
        when (val storyType = story.config.storyType) {
            is StoryType.Plain -> {
                Spacer(modifier = Modifier.weight(1f))
                // The tap flips the local flag first, then reports the current text with the new
                // liked value.
                ButtonViewBuilder(
                    config = storyType.config,
                    liked = liked,
                    onClick = {
                        liked = !liked
                        onSend?.invoke(story, text, null, liked)
                    }
                )
            }
            is StoryType.Message -> {
                MessageViewBuilder(
                    config = storyType.config,
                    placeholder = storyType.placeholder,
                    text = text,
                    onTextChange = { text = it },
                    liked = liked,
                    onLike = {
                        liked = !liked
                        onSend?.invoke(story, text, null, liked)
                    },
                    onSend = {
                        if (text.isNotEmpty()) {
                            // The last argument is always false for a sent message; only like taps
                            // pass the toggled value.
                            onSend?.invoke(story, text, null, false)
                            // Clearing the text also re-runs the LaunchedEffect above, so the
                            // emoji flag returns to true.
                            text = ""
                            // Dropping focus from the text field lets the keyboard close after a
                            // send.
                            focusManager.clearFocus()
                        }
                    }
                )
            }
        }
    }
}

/**
 * The RowScope receiver lets the input box use weight(1f), so it takes whatever width the heart
 * leaves free.
 */
@Composable
private fun RowScope.MessageViewBuilder(
    config: StoryInteractionConfig?,
    placeholder: String,
    text: String,
    onTextChange: (String) -> Unit,
    liked: Boolean,
    onLike: () -> Unit,
    onSend: () -> Unit
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(48.dp)
            .border(1.dp, Color.White, RoundedCornerShape(24.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The placeholder is drawn in the same Box beneath the text field, and only while the
        // field is empty.
        if (text.isEmpty()) {
            Text(
                text = placeholder,
                color = Color.White.copy(alpha = 0.6f),
                style = TextStyle(color = Color.White)
            )
        }

        // The keyboard's Send action calls the same onSend as the caller's lambda, so empty text
        // is ignored there as well.
        BasicTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            textStyle = TextStyle(color = Color.White),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSend() }),
            cursorBrush = SolidColor(Color.White)
        )
    }

    // Like button
    ButtonViewBuilder(config = config, liked = liked, onClick = onLike)
}

/**
 * Draws nothing when config is null or showLikeButton is not true, leaving only the input or
 * spacer in the row.
 */
@Composable
private fun ButtonViewBuilder(
    config: StoryInteractionConfig?,
    liked: Boolean,
    onClick: () -> Unit
) {
    if (config?.showLikeButton == true) {
        Row(
            modifier = Modifier.height(48.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Like button
            Icon(
                imageVector = if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = "Like",
                modifier = Modifier
                    .size(32.dp)
                    .clickable { onClick() },
                tint = if (liked) Color.Red else Color.White
            )
        }
    }
}
