/*
 * Gives a pager a cube-like effect: each page turns around its Y axis in proportion to its offset
 * from the current page and fades as it moves away.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.math.abs

@OptIn(ExperimentalPagerApi::class)
fun PagerScope.cubeTransformation(page: Int): Modifier {
    return Modifier.graphicsLayer {
        val pageOffset = calculateCurrentOffsetForPage(page)
        val rotationAngle = 45f * pageOffset
        rotationY = rotationAngle
        transformOrigin = TransformOrigin(
            if (pageOffset > 0) 1f else 0f,
            0.5f
        )
        cameraDistance = 12f * density
        // An offset of 0 gives alpha 1, 0.5 gives 0.75, and 1 or more gives 0.5.
        alpha = (0.5f + (1f - abs(pageOffset).coerceIn(0f, 1f)) * 0.5f)
    }
}
