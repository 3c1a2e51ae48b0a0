/*
 * Gives a pager page a cube-like turn, rotating and dimming it by how far it sits from the current
 * scroll position.
 */
package com.alrelio.storyui.compose.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.math.absoluteValue

fun PagerScope.cubeTransformation(page: Int): Modifier {
    return Modifier.graphicsLayer {
        val pageOffset = calculateCurrentOffsetForPage(page)

        val pivotX = if (pageOffset > 0f) 1f else 0f
        // Offset 1 gives 45 degrees about the right edge; offset -0.5 gives -22.5 degrees about
        // the left edge.
        val rotation = 45f * pageOffset

        rotationY = rotation
        transformOrigin = TransformOrigin(pivotFractionX = pivotX, pivotFractionY = .5f)

        cameraDistance = 12f * density

        // Alpha falls from 1 at offset 0 to 0.5 at offset 1 or beyond; offset 0.4 gives 0.8.
        alpha = (1f - pageOffset.absoluteValue.coerceIn(0f, 1f)) * 0.5f + 0.5f
    }
}
