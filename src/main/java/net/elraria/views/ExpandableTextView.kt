/*
 * A text block that shows HTML text cut to two lines with a separate more view, and toggles
 * between two lines and the full text when tapped. Toggling animates the TextView's maxLines
 * property. The current state is read back from maxLines, so no separate flag is kept.
 */
package net.elraria.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.elraria.extensions.fromHtml
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.views.databinding.ExpandableTextLayoutBinding

class ExpandableTextView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var binding: ExpandableTextLayoutBinding

    companion object {
        /**
         * Property name for ObjectAnimator, which sets the value through setMaxLines on the text
         * view.
         */
        private const val MAX_LINES = "maxLines"

        private const val COLLAPSED_MAX_LINES: Int = 2

        private const val ANIMATION_DURATION: Long = 100
    }

    init {
        binding = ExpandableTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener {
            // Taps are ignored when the text fits in two lines.
            if (!isExpandAvailable()) return@setOnClickListener
            expandOrCollapse()
        }
    }

    fun textFromHTML(text: String?, defaultTextId: Int = -1) {
        // Null or empty text falls back to the default string resource and hides the more view.
        if (text != null && text.isNotEmpty()) {
            binding.mainText.fromHtml(text)

            setupExpandability()

        } else {
            setDefaultText(defaultTextId)
        }
   }

    private fun setupExpandability() {
        // Text longer than two lines starts collapsed with the more view shown. Shorter text hides
        // it.
        if (isExpandAvailable()) {
            collapse()
            binding.moreText.visibleAnimated()
        } else {
            binding.moreText.goneAnimated()
        }
    }

    private fun setDefaultText(defaultTextId: Int) {
        binding.mainText.text = context.getString(defaultTextId)

        binding.moreText.gone()
    }

    private fun expandOrCollapse() {
        if (shouldExpand())
            expand()
        else
            collapse()
    }

    /**
     * Any maxLines other than 2 counts as expanded. After expanding a five-line text maxLines is
     * 5, so the next tap collapses.
     */
    private fun shouldExpand(): Boolean {
        return binding.mainText.maxLines == COLLAPSED_MAX_LINES
    }

    private fun collapse() {
        animateMainText(COLLAPSED_MAX_LINES)
        binding.moreText.visibleAnimated()
    }

    private fun expand() {
        // Animates from the current limit up to the full line count, for example from 2 to 5 over
        // 100 ms.
        animateMainText(binding.mainText.lineCount)
        binding.moreText.goneAnimated()
    }

    private fun animateMainText(lines: Int) {
        ObjectAnimator.ofInt(binding.mainText, MAX_LINES, lines)
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    private fun isExpandAvailable(): Boolean {
        // For a text laid out on 3 lines this returns true, and for 2 lines it returns false.
        return binding.mainText.lineCount > COLLAPSED_MAX_LINES
    }
}
