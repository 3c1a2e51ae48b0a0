/*
 * Draws one rounded, 3 dp tall segment of a segmented progress bar: a half-transparent gray track
 * with a white fill whose width depends on how far overall progress has passed this segment's
 * index.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
    BoxWithConstraints(
        modifier = modifier
            .height(3.dp)
            .clip(RoundedCornerShape(3.dp / 2))
    ) {
        // maxWidth is the width constraint that BoxWithConstraints receives, so the fill scales
        // with whatever width the caller gives the segment.
        val progressWidth = maxWidth
        // Portion of this segment that is filled, based on overall progress
        val progressFactor = (timerProgress - index).coerceIn(0f, 1f)
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray.copy(alpha = 0.5f))) {
            // With timerProgress 2.4, segment 2 fills 40%, segment 1 is clamped to full and
            // segment 3 stays empty.
            Box(modifier = Modifier
                .fillMaxHeight()
                .width(progressWidth * progressFactor)
                .background(Color.White))
        }
    }
}
