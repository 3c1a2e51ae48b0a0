/*
 * Extension functions for reading and writing TextView content: trimmed text and number parsing,
 * phone strings split on spaces around the country prefix, HTML, decimal parts, truncation,
 * colours and clickable link spans. The phone helpers compare against getCountryCode, and
 * makeLinks builds its spans with createClickableSpan.
 */
package net.elraria.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.elraria.R

private const val SECOND_ELEMENT_INDEX = 1
private const val TWO_ELEMENT_ARRAY_SIZE = 2
private const val ONE_ELEMENT_ARRAY_SIZE = 1
private const val ADDITIONAL_ZERO = "0"
private const val ADDITIONAL_DOUBLE_ZERO = "00"

/**
 * Trimmed text; the phone and number helpers below read through this.
 */
fun TextView.text(): String = text.toString().trim()

/**
 * "+48 123456789" gives "123456789", "+48 123 456" joins the parts after the first into "123456",
 * and a text that is only the prefix gives "".
 */
fun TextView.textWithoutPhonePrefix(): String {
    val phoneNumberList = text().split(" ")
    return when {
        phoneNumberList.size == TWO_ELEMENT_ARRAY_SIZE && !phoneNumberList[SECOND_ELEMENT_INDEX].isBlank() -> phoneNumberList[SECOND_ELEMENT_INDEX]
        phoneNumberList.size == ONE_ELEMENT_ARRAY_SIZE && phoneNumberList[0] == getCountryCode().trim() -> ""
        else -> phoneNumberList.subList(1, phoneNumberList.size).joinToString("")
    }
}

fun TextView.fromHtml(@StringRes messageRes: Int)  {
    val rawString = context.getString(messageRes)
    fromHtml(rawString) }

fun TextView.fromHtml(message: String)  {
    text = Html.fromHtml(message,
        Html.FROM_HTML_MODE_COMPACT or
                Html.FROM_HTML_MODE_LEGACY or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
    )
}

/**
 * toInt throws NumberFormatException on empty or non-numeric text; long maps only empty text to 0.
 */
fun TextView.int(): Int = text().toInt()
fun TextView.long(): Long = if (text().isEmpty()) 0L else text().toLong()

fun TextView.setIntegralPartOfDouble(value: String) {
    text = value.split(".")[0]
}

/**
 * "12.5" gives "50", "12.25" gives "25", "12" gives "00"; longer fractions stay as they are.
 */
fun TextView.setFractionalPartOfDouble(value: String) {
    text = value
        .split(".")
        .let { if (it.size > 1) it[1].run { if (this.length == 1) this + ADDITIONAL_ZERO else this } else ADDITIONAL_DOUBLE_ZERO }
}

/**
 * The ellipsis follows the cut, so "abcdef" with limit 3 gives "abc...", limit + 3 characters.
 */
fun TextView.setTextWithLimit(text: String, limit: Int) {
    this.text = if (text.length > limit) {
        text.substring(0, limit) + "..."
    } else {
        text
    }
}

/**
 * Find substrings in string and make it clickable
 *
 * @receiver TextView
 * @param links
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        // Only the first occurrence of each link text gets a span. A missing or empty link text
        // returns from the whole function before the text is set, so no spans, even for earlier
        // links, are applied.
        if (!this.text.contains(link.first) || link.first.isEmpty()) return
        val clickableSpan = createClickableSpan(this, link.second)
        val startIndexOfLink = this.text.indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Routes touches to the ClickableSpans; without it the spans draw but do not react.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * "+48 123456789" gives "+48(123456789)"; other shapes follow the rules of textWithoutPhonePrefix.
 */
fun TextView.makeSapPhoneFormat(): String {
    val phoneNumberList = text().split(" ")
    return when {
        phoneNumberList.size == TWO_ELEMENT_ARRAY_SIZE && !phoneNumberList[SECOND_ELEMENT_INDEX].isBlank() -> phoneNumberList[0] +  String.format("(%s)", phoneNumberList[1])
        phoneNumberList.size == ONE_ELEMENT_ARRAY_SIZE && phoneNumberList[0] == getCountryCode().trim() -> ""
        else -> phoneNumberList.subList(1, phoneNumberList.size).joinToString("")
    }
}

fun TextView.makeColorRed(context: Context) {
    setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
}

fun TextView.makeColorLightGray(context: Context) {
    setTextColor(ContextCompat.getColor(context, R.color.lightGray))
}

private fun createClickableSpan(textView: TextView, onClickListener: View.OnClickListener): ClickableSpan =
    object : ClickableSpan() {
        override fun onClick(view: View) {
            val clickedView = view as TextView
            // Moves the selection to index 0 so the link highlight is cleared before the listener
            // runs.
            Selection.setSelection((clickedView.text as Spannable), 0)
            clickedView.invalidate()
            onClickListener.onClick(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.color = ContextCompat.getColor(textView.context, R.color.colorWhite)
            ds.isUnderlineText = true
        }
    }
