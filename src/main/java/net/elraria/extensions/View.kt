/*
 * Extension helpers that set a view's visibility or enabled flag, either at once or through a fade
 * and vertical-scale animation, and play a shake for feedback. The visibleOrGone and
 * reverseVisibility toggles choose between the plain setters and the animated ones. An animated
 * hide applies GONE or INVISIBLE only when the fade ends. An animated show sets VISIBLE as soon as
 * the animation starts, so the view is on screen while alpha and scaleY rise back to 1.
 */
package net.elraria.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

// SPEC: VISIBILITY
internal fun View.gone() {
    this.visibility = View.GONE
}
internal fun View.invisible() {
    this.visibility = View.INVISIBLE
}
internal fun View.visible() {
    this.visibility = View.VISIBLE
}

// SPEC: ENABLED/UN-ENABLED
internal fun View.enable() {
    this.isEnabled = true
}
internal fun View.disable() {
    this.isEnabled = false
}

// SPEC: CHECK VISIBILITY
internal fun View.visibleOrGone(visible: Boolean) {
    if (visible) this.visible() else gone()
}
internal fun View.visibleOrGoneAnimated(visible: Boolean) {
    if (visible) visibleAnimated() else goneAnimated()
}
internal fun View.visibleOrInvisible(visible: Boolean) {
    if (visible) this.visible() else invisible()
}
internal fun View.isVisible(): Boolean = visibility == View.VISIBLE
internal fun View.isGone(): Boolean = visibility == View.GONE
internal fun View.isInvisible(): Boolean = visibility == View.INVISIBLE
/**
 * Any state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden and is shown, and
 * animation is on unless animated is false.
 */
internal fun View.reverseVisibility(animated: Boolean = true) {
    if (isVisible()) {
        if (animated)
            goneAnimated()
        else
            gone()
    } else {
        if (animated)
            visibleAnimated()
        else
            visible()
    }
}

// SPEC: ANIMATED
internal fun View.goneAnimated() {
    // animate() returns the view's single ViewPropertyAnimator, so this listener replaces the one
    // left by any earlier animated call; the view stays laid out until the fade reaches alpha 0.
    this.animate().alpha(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            clearAnimation()
            gone()
        }
    })
}
internal fun View.invisibleAnimated() {
    this.animate().alpha(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            clearAnimation()
            invisible()
        }
    })
}
internal fun View.visibleAnimated() {
    this.animate().alpha(1f).scaleY(1f).setListener(object : AnimatorListenerAdapter() {
        // VISIBLE is set on start, not on end, because a GONE view would not draw the fade-in at
        // all.
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            clearAnimation()
            visible()
        }
    })
}

/**
 * Three effects start together: a 300 ms horizontal shake, a 100 ms shrink to 0.98 followed by a
 * 120 ms return to 1, and a key-press haptic pulse.
 */
fun View.shakeAnimation() {
    // Shake Motion
    val shake = ObjectAnimator.ofFloat(
        this, View.TRANSLATION_X,
        0f, 12f, -12f, 8f, -8f, 4f, -4f, 0f
    ).apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
    }

    // Micro Scale (feedback táctil visual)
    this.animate()
        .scaleX(0.98f)
        .scaleY(0.98f)
        .setDuration(100)
        .withEndAction {
            this.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(120)
                .start()
        }
        .start()

    this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

    shake.start()
}
