package net.elraria.extensions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

/**
 * Draws the image in grey scale. makeColorful undoes it.
 */
fun ImageView.makeBlackAndWhite() {
    val matrix = ColorMatrix().apply { setSaturation(0f) }
    colorFilter = ColorMatrixColorFilter(matrix)
}

fun ImageView.makeColorful() {
    clearColorFilter()
}
