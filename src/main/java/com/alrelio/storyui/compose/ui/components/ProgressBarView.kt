/*
 * Draws one segment of a story progress bar: a 3dp pill-shaped gray track with a white fill whose
 * width comes from the shared timer value minus this segment's index.
 */
package com.alrelio.storyui.compose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ProgressBarView(
    timerProgress: Float,
    index: Int,
    modifier: Modifier = Modifier
) {
    val progressBarHeight = 3.dp

    // The constraints scope supplies maxWidth so the fill can be sized as a fraction of the track.
    BoxWithConstraints(
        modifier = modifier
            .height(progressBarHeight)
            .clip(RoundedCornerShape(progressBarHeight / 2))
    ) {
        val progressBarWidth = this.maxWidth
        // timerProgress spans all segments; at 2.3, index 2 fills 0.3, index 1 is full and index 3
        // is empty.
        val progress = (timerProgress - index).coerceIn(0f, 1f)

        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.Gray.copy(alpha = 0.5f)),
            contentAlignment = Alignment.TopStart
        ){
            Box(
                modifier = Modifier.fillMaxHeight()
                    .width(progressBarWidth * progress)
                    .background(Color.White)
            )
        }
    }
}
