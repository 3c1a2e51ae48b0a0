/*
 * A footer view that shows one or two icon buttons, with lines and an "or" element between them
 * when both are shown. It can replace the buttons with a progress bar and text. rightButtonVisible
 * records which setupUI overload ran last, so hideProgressBar can restore either the single-button
 * or the two-button layout. After showProgressBar, both buttons stay hidden until hideProgressBar
 * is called.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.views.databinding.BarcodeFooterLayoutBinding

class BarcodeFooter(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val layoutBinding: BarcodeFooterLayoutBinding = BarcodeFooterLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val leftButtonBinding = layoutBinding.leftButton
    private val rightButtonBinding = layoutBinding.rightButton
    /**
     * Records whether the two-button layout is active. Only hideProgressBar reads it, after
     * progress ends.
     */
    private var rightButtonVisible = true

    fun setupUI(@DrawableRes drawableRes: Int, iconText: String) {
        leftButtonBinding.apply {
            icon.setImageResource(drawableRes)
            text.text = iconText
        }
        // Single-button mode hides the right button and its separators.
        rightButtonVisible = false
        prepareForAnswer(false)
    }

    fun setupUI(@DrawableRes leftDrawableRes: Int, leftTextRes: String, @DrawableRes rightDrawableRes: Int, rightTextRes: String) {
        leftButtonBinding.apply {
            icon.setImageResource(leftDrawableRes)
            text.text = leftTextRes
        }

        rightButtonBinding.apply {
            icon.setImageResource(rightDrawableRes)
            text.text = rightTextRes
        }
        prepareForAnswer(true)
        rightButtonVisible = true
    }

    /**
     * textRes must be a string resource ID because it is passed to getString. It defaults to the
     * processing message.
     */
    fun showProgressBar(textRes: Int = net.elraria.resourceSystem.R.string.scan_card_info_processing) {
        with(layoutBinding) {
            progressBarText.apply {
                text = context.getString(textRes)
                visible()
            }
            progressBar.visible()

            // Both buttons are hidden while the progress bar shows, whichever layout is active.
            prepareForAnswer(false)
            leftButton.root.gone()
        }
    }

    fun hideProgressBar() {
        with(layoutBinding) {
            progressBarText.gone()
            progressBar.gone()

            leftButtonBinding.root.visible()

            // In single-button mode, the right side stays hidden when progress ends.
            if (rightButtonVisible)
                prepareForAnswer(true)
        }
    }

    /**
     * Shows or hides the right button together with both lines and the "or" element, so the
     * separators never appear without it.
     */
    private fun prepareForAnswer(show: Boolean) {
        with(layoutBinding) {
            if (show) {
                rightButtonBinding.root.visible()
                topLine.visible()
                bottomLine.visible()
                or.visible()
            } else {
                rightButtonBinding.root.gone()
                topLine.gone()
                bottomLine.gone()
                or.gone()
            }
        }
    }
}
