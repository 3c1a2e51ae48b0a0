/*
 * An ImageView that animates its rotation back and forth between 0 and 180 degrees. Only one
 * animator runs at a time, and each new one starts from whatever angle the view shows now.
 */
package net.elraria.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

class RotatingImageView(context: Context?, attrs: AttributeSet?) : ImageView(context, attrs) {
    companion object {
        private const val DEFAULT_DURATION = 200L
        private const val DEGREES_NEUTRAL = 0f
        private const val DEGREES_STRAIGHT_ANGLE = 180f
    }

    /**
     * The starting target comes from the rotation at construction time. Only an exact 180 counts
     * as already turned.
     */
    private var straightAngleTarget = rotation == DEGREES_STRAIGHT_ANGLE
    private var currentAnimator: ValueAnimator? = null

    fun rotateByStraightAngle(duration: Long = DEFAULT_DURATION) {
        // The old animator is cancelled so it can't keep writing rotation and fight the new one.
        // For example, at 90 degrees on the way to 180, a call animates from 90 back to 0.
        currentAnimator?.cancel()
        currentAnimator = createStraightAngleRotationAnimator(duration).apply { start() }
    }

    private fun isRotatedByStraightAngle() = straightAngleTarget

    /**
     * Each call toggles the target between 0 and 180, even mid-animation, starting from the
     * current angle.
     */
    private fun createStraightAngleRotationAnimator(duration: Long) = ValueAnimator
        .ofFloat(rotation, if (isRotatedByStraightAngle()) DEGREES_NEUTRAL else DEGREES_STRAIGHT_ANGLE)
        .apply {
            // The flag flips as soon as the animator is built, before it runs, so the next call
            // picks the opposite end.
            straightAngleTarget = !straightAngleTarget
            addUpdateListener { rotation = it.animatedValue as Float }
            interpolator = AccelerateInterpolator()
            this.duration = duration
        }
}
