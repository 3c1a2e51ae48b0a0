/*
 * Plays a burst of one emoji, repeated in two rows of ten, that rises and fades, then reports
 * completion. EmojiReactionView flips a single showReaction flag once on entry and passes it to
 * every AnimatedEmoji. Each AnimatedEmoji also gets the measured box size and its column index.
 * Each one turns that flag change into its own rise and fade animations, while the parent waits a
 * fixed 2000 ms before calling onComplete.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.random.Random

@Composable
fun EmojiReactionView(
    emoji: String,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false, so each emoji's animations begin at their resting targets of y 140 and alpha
    // 1; setting it to true afterwards is what starts them moving.
    var showReaction by remember { mutableStateOf(false) }

    // Start the animation, then report completion after a fixed delay
    LaunchedEffect(Unit) {
        showReaction = true
        delay(2000)
        onComplete()
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            repeat(2) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // The box sizes are passed as raw dp floats, along with the column index 0–9
                    // that AnimatedEmoji uses for horizontal placement.
                    repeat(10) { column ->
                        AnimatedEmoji(emoji, showReaction, this@BoxWithConstraints.maxHeight.value, this@BoxWithConstraints.maxWidth.value, column)
                    }
                }
            }
        }
    }
}

@Composable
private fun AnimatedEmoji(
    emoji: String,
    showReaction: Boolean,
    maxHeight: Float,
    maxWidth: Float,
    xAdvance: Int,
) {
    // The first target, 140, becomes the starting value; the emoji then moves to minus half the
    // box height, for example -400 for an 800 dp box. Each animation draws its own duration of
    // 2000–3499 ms, so the emojis drift apart.
    val yOffset by animateFloatAsState(
        targetValue = if (showReaction) -maxHeight / 2 else 140f,
        animationSpec = tween(durationMillis = Random.nextInt(2000, 3500), easing = LinearEasing),
        label = "emoji_y"
    )

    val alpha by animateFloatAsState(
        targetValue = if (showReaction) 0f else 1f,
        animationSpec = tween(durationMillis = Random.nextInt(2000, 3500), easing = LinearEasing),
        label = "emoji_alpha"
    )

    // The x offset is added to the SpaceEvenly position: with maxWidth 400, column 3 shifts 400 -
    // 120 = 280 dp and column 9 shifts 40 dp.
    Text(
        text = emoji,
        modifier = Modifier
            .offset(
                y = yOffset.dp,
                x = (maxWidth - xAdvance * 40).dp
            )
            .alpha(alpha),
        fontSize = 40.sp
    )
}
