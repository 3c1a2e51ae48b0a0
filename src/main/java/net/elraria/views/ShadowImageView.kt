/*
 * An image view that converts every non-null drawable it receives to a bitmap and, on API levels
 * above N, adds a blurred shadow behind it. doHighlightImage builds a larger transparent bitmap,
 * draws the blurred alpha mask of the source in the shadow colour, and then draws the source over
 * it.
 */
package net.elraria.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import net.elraria.extensions.toBitmap

class ShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            // Below this API level, the image is still wrapped as a BitmapDrawable, just without
            // the shadow.
            val image = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                doHighlightImage(drawable.toBitmap())
            } else {
                drawable.toBitmap()
            }
            super.setImageDrawable(BitmapDrawable(resources, image))
        } else {
            super.setImageDrawable(drawable)
        }
    }

    private fun doHighlightImage(src: Bitmap): Bitmap {
        // Each side grows by 33 px, so a 100x80 source gives a 133x113 result, with the extra
        // space on the right and bottom.
        val dest = Bitmap.createBitmap(src.width + CANVAS_PADDING, src.height + CANVAS_PADDING, Bitmap.Config.ARGB_8888)
        val c = Canvas(dest)
        c.drawColor(DEFAULT_CANVAS_COLOR, PorterDuff.Mode.CLEAR)

        val ptBlur = Paint()
        ptBlur.maskFilter = BlurMaskFilter(BLUR_SIZE, BlurMaskFilter.Blur.NORMAL)
        val offsetXY = IntArray(ALPHA_ARRAY_SIZE)
        // offsetXY receives the mask's offset, which extractAlpha requires as a two-element array,
        // but the draw below does not use it.
        val bmAlpha = src.extractAlpha(ptBlur, offsetXY)
        val shadowPaint = Paint()

        shadowPaint.color = ContextCompat.getColor(context, net.elraria.resourceSystem.R.color.black_60)

        // The mask is drawn 12 px up and left of the origin. It is then recycled, since it is used
        // only once.
        c.drawBitmap(bmAlpha, SHADOW_TRANSLATION, SHADOW_TRANSLATION, shadowPaint)
        bmAlpha.recycle()

        c.drawBitmap(src, INIT_POSITION, INIT_POSITION, null)
        return dest
    }

    companion object {
        private const val SHADOW_TRANSLATION = -12f
        private const val CANVAS_PADDING = 33
        private const val INIT_POSITION = 0f
        private const val BLUR_SIZE = 15f
        private const val ALPHA_ARRAY_SIZE = 2
        private const val DEFAULT_CANVAS_COLOR = 0
    }
}
