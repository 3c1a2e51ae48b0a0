/*
 * Colours TextView text and turns one substring of a formatted string resource into a tappable
 * link. The setTextClickable overloads differ only in their click action: starting an Activity,
 * running a callback, or switching fragments through FragmentSetter. All of them build the text in
 * prepareUnderlineClickableSpannable and then set LinkMovementMethod so taps reach the span. The
 * colour helpers do nothing when context is null.
 */
package net.elraria.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.elraria.FragmentSetter
import net.elraria.R

object ClickableTextUtils {

    fun makeTextRed(textView: TextView, context: Context?) {
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, R.color.colorSecondary))
        }
    }

    /**
     * The color parameter accepts any colour resource, so this method can set colours other than
     * black.
     */
    fun makeTextBlack(textView: TextView, context: Context?, color: Int = R.color.colorBlack) {
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, color))
        }
    }

    fun makeTextBlackOrRed(textView: TextView, context: Context?, isBlack: Boolean) {
        if (isBlack) makeTextBlack(textView, context)
        else makeTextRed(textView, context)
    }

    // Lorem ipsum |lorem| dolor sit amet -> textId=R.string.lorem_ipsum_text_${spanTextId}_rest_of_text spanTextId=R.string.text
    fun setTextClickable(textId: Int,
                         spanTextId: Int,
                         textView: TextView,
                         intent: Intent, context: Context,
                         color: Int? = null, clickableColor: Int = R.color.colorSecondary) =
            setTextClickable(textId, spanTextId, textView, { context.startActivity(intent)},
                    context, color, clickableColor)

    fun setTextClickable(textId: Int,
                         spanTextId: Int,
                         textView: TextView,
                         callback: () -> Unit,
                         context: Context,
                         color: Int? = null, clickableColor: Int = R.color.colorSecondary) {

        val spannable = prepareUnderlineClickableSpannable(context, textId, spanTextId, color,
                object : ClickableSpan() {

            override fun onClick(view: View) {
                callback.invoke()
            }

            // Calls super first to keep the default link styling, such as the underline, and then
            // changes only the colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, clickableColor)
            }
        })
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    /**
     * Reads the view's current text, so spans already on it are kept and the red span is added to
     * them.
     */
    fun makeSingleCharRed(textView: TextView, howManyCharsFromEnd: Int, context: Context) {
        val plainText = textView.text
        val spannable = SpannableString.valueOf(plainText)
        // Counts back from the last character. With length 10 and howManyCharsFromEnd 0, the span
        // covers index 9. howManyCharsFromEnd must be below the text length, or the index goes
        // negative and setSpan throws.
        val selectedCharIndex = spannable.length - 1 - howManyCharsFromEnd
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSecondary)),
                selectedCharIndex, selectedCharIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /**
     * startIndex is inclusive and endIndex is exclusive, and both must lie within the current
     * text.
     */
    fun makeRangeCharsRed(textView: TextView, startIndex: Int, endIndex: Int, context: Context) {
        val plainText = textView.text
        val spannable = SpannableString.valueOf(plainText)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorSecondary)),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    // Lorem ipsum |lorem| dolor sit amet -> textId=R.string.lorem_ipsum_text_${spanTextId}_rest_of_text spanTextId=R.string.text
    fun setTextClickable(textId: Int,
                         spanTextId: Int,
                         textView: TextView,
                         fragmentTag: String,
                         fragmentSetter: FragmentSetter,
                         context: Context,
                         color: Int? = null) {

        val spannable = prepareUnderlineClickableSpannable(context, textId, spanTextId, color,
                object : ClickableSpan() {
            // Unlike the other overloads, this one does not override updateDrawState, so the link
            // keeps the default link colour when drawn.
            override fun onClick(view: View) {
                fragmentSetter.setFragment(fragmentTag)
            }
        })
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    private fun prepareUnderlineClickableSpannable(context: Context, textId: Int, spanTextId: Int, color: Int? = null,
                                                   clickableSpan: ClickableSpan): Spannable {
        // textId is formatted with the span text as its argument, and then the first occurrence of
        // that text is searched for. If the surrounding wording contains it earlier, the span
        // lands there instead.
        val spannable = Spannable.Factory.getInstance().newSpannable(context.getString(textId, context.getString(spanTextId)))
        val text = spannable.toString()
        val spanTextStartIndex = text.indexOf(context.getString(spanTextId))
        val spanTextEndIndex = spanTextStartIndex + context.getString(spanTextId).length
        // A null color falls back to black for the span text.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color
                ?: R.color.colorBlack)), spanTextStartIndex, spanTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickableSpan, spanTextStartIndex, spanTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
