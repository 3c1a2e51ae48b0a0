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

    fun rotateByStraightAngle(duration: Long = DEFAULT_DURATION) = createStraightAngleRotationAnimator(duration).start()

    private fun isRotatedByStraightAngle() = rotation == DEGREES_STRAIGHT_ANGLE

    /**
     * Any rotation other than exactly 180, such as a value mid-animation, animates toward 180. A
     * rotation of exactly 180 returns to 0.
     */
    private fun createStraightAngleRotationAnimator(duration: Long) = ValueAnimator
        .ofFloat(rotation, if (isRotatedByStraightAngle()) DEGREES_NEUTRAL else DEGREES_STRAIGHT_ANGLE)
        .apply {
            // Rotation is written on every frame, so a new call starts from the current angle.
            addUpdateListener { rotation = it.animatedValue as Float }
            interpolator = AccelerateInterpolator()
            this.duration = duration
        }
}
