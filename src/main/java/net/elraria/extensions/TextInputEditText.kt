/*
 * Extension functions that shape input in Material text fields: a phone field keeps a locale-based
 * country prefix, a postal-code field is masked as two digits, hyphen, three digits, and other
 * helpers restrict keys, cap length and debounce a validation callback. setCountryCodeWatcher
 * stores its watcher in the view's tag, and updateTextSafely reads that tag to detach the watcher
 * while it writes, so the watcher must be installed first. getCountryCode supplies the prefix to
 * the watcher, the formatter and the length cap.
 */
package net.elraria.extensions

import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.regex.Pattern

private const val DIGIT_RESTRICTION = "0123456789"
private const val POSTCODE_RESTRICTION = "0123456789-"
private const val POLAND_POSTAL_CODE_CHARACTER_NUMBER_BEFORE_HYPHEN = 2
private const val POLAND_POSTAL_CODE_SEPARATOR = "-"
private const val POLAND_POSTAL_CODE_SEPARATOR_PLACE = 2
private const val MAX_PHONE_NUMBER_CHARACTER = 32
// delay before the validation callback runs after the user stops typing
private const val SEND_VALIDATION_DELAY: Long = 500

/**
 * Overwrites any existing text with the prefix. It then installs a watcher that restores the
 * prefix if it is removed, and only for "+48 " caps the number at 9 digits and puts a space after
 * every third digit. Each setText inside the watcher re-enters afterTextChanged; a rollback to
 * previousText re-enters with an equal text and stops at the equality check.
 */
fun TextInputEditText.setCountryCodeWatcher() {
    val prefix = getCountryCode()
    this.setText(prefix)

    val watcher = object : TextWatcher {
        var previousText = prefix
        override fun afterTextChanged(s: Editable?) {
            // Backspacing into the prefix resets the text to the bare prefix with the cursor at
            // the end; an empty prefix lets every text pass this check.
            if (!s.toString().startsWith(prefix)) {
                setText(prefix)
                Selection.setSelection(text as Spannable, text?.length ?: 0)
                return
            }
            if (previousText == s.toString()) return
            if (prefix == "+48 ") {
                val withoutCountryCode = s?.substring(prefix.length, s.length)?.toString()
                if (withoutCountryCode != null) {
                    val withoutSpaces = withoutCountryCode.replace(" ", "")
                    // A tenth digit, counted without spaces, rolls back to the last accepted text,
                    // e.g. typing into "+48 123 456 789".
                    if (withoutSpaces.length > 9) {
                        setText(previousText)
                        Selection.setSelection(text as Spannable, text?.length ?: 0)
                        return
                    }
                    val separatorIndex = s.indexOfLast { it == " ".first() } + 1
                    val lastPartWithoutSeparator =
                        s.substring(separatorIndex, s.length).toString()
                    // A four-digit group appears when a trailing space was deleted and a digit
                    // typed again: "+48 1234" becomes "+48 123 4".
                    if (lastPartWithoutSeparator.length > 3) {
                        this@setCountryCodeWatcher.setText(
                            StringBuilder(s).insert(s.length - 1, " ").toString()
                        )
                        Selection.setSelection(text as Spannable, text?.length ?: 0)
                        return
                    }
                    // Typing the third digit of a group, e.g. "+48 123", appends a space. The
                    // length comparison stops backspacing from re-adding it, and the 9-digit check
                    // stops a space after the last group.
                    if (lastPartWithoutSeparator.isNotEmpty() &&
                        lastPartWithoutSeparator.length % 3 == 0 &&
                        withoutSpaces.length < 9 &&
                        previousText.length < s.length
                    ) {
                        setText("$s ")
                        Selection.setSelection(text as Spannable, text?.length ?: 0)
                        return
                    }
                }
            }
            previousText = s.toString()
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }
    addTextChangedListener(watcher)
    // Kept in the tag so updateTextSafely can find and detach this watcher; anything stored in the
    // tag before is overwritten.
    tag = watcher
}

/**
 * Strips spaces, then writes prefix plus digits grouped in threes, e.g. "123456789" becomes "+48
 * 123 456 789". The tag watcher is detached around setText so it does not reformat or roll back
 * this text.
 */
fun TextInputEditText.updateTextSafely(text: String) {
    val prefix = getCountryCode()
    val textWithoutSpaces = text.replace(" ", "")

    val formattedText = buildString {
        append(prefix)
        for (i in textWithoutSpaces.indices) {
            if (i > 0 && i % 3 == 0) {
                append(" ")
            }
            append(textWithoutSpaces[i])
        }
    }

    val listener = tag as? TextWatcher
    if (listener != null) {
        removeTextChangedListener(listener)
    }
    setText(formattedText)
    setSelection(formattedText.length)
    // Przywróć listener
    val addedListener = tag as? TextWatcher
    if (addedListener != null) {
        addTextChangedListener(addedListener)
    }
}

fun TextInputEditText.setDigitRestriction() {
    keyListener = DigitsKeyListener.getInstance(DIGIT_RESTRICTION)
}

fun TextInputEditText.setPostcodeRestriction() {
    keyListener = DigitsKeyListener.getInstance(POSTCODE_RESTRICTION)
}

// set mask for polish postal code xx-xxx
fun TextInputEditText.setPostalCodeForPolandWatcher() {
    var previousTextEntered = ""

    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Inserts the hyphen when the text grows to two characters without one, e.g. "12"
            // becomes "12-". Deleting back to "12" does not re-add it because the text got
            // shorter.
            if (s.length == POLAND_POSTAL_CODE_CHARACTER_NUMBER_BEFORE_HYPHEN && !s.toString()
                    .contains(POLAND_POSTAL_CODE_SEPARATOR) && s.length > previousTextEntered.length
            ) {
                s.insert(POLAND_POSTAL_CODE_SEPARATOR_PLACE, POLAND_POSTAL_CODE_SEPARATOR)
            }

            // Matches up to 2 digits, an optional hyphen and up to 3 digits, so every partial
            // "12-345" passes; "12-3456" fails and is replaced by the previous "12-345".
            val reg = "[0-9]{0,2}[-]?[0-9]{0,3}"
            val pattern = Pattern.compile(reg)
            val matcher = pattern.matcher(s)

            if (matcher.matches()) {
                previousTextEntered = s.toString()
            } else {
                s.replace(0, s.length, previousTextEntered)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    })
}

/**
 * Replaces all input filters with one cap of prefix length plus 32, e.g. 36 for "+48 ".
 */
fun TextInputEditText.setMaximumLength() {
    val countryCode = getCountryCode()
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(countryCode.length + MAX_PHONE_NUMBER_CHARACTER))
}

/**
 * Each change cancels the pending callback and schedules it 500 ms later, so it fires once typing
 * pauses. Handler() binds to the calling thread's looper.
 */
fun TextInputEditText.addServerValidationWatcher(afterTextChangedCallback: () -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        var handler: Handler = Handler()

        private val DELAY = SEND_VALIDATION_DELAY
        private val inputChecker = Runnable {
            afterTextChangedCallback()
        }

        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(inputChecker)
            handler.postDelayed(inputChecker, DELAY)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Same debounce, but the callback receives the given view and layout, which need not be the
 * receiver.
 */
fun TextInputEditText.addServerValidationWatcher(
    view: TextInputEditText,
    layout: TextInputLayout,
    function: (TextInputEditText, TextInputLayout) -> Unit
) {
    this.addTextChangedListener(object : TextWatcher {
        var handler: Handler = Handler()

        private val DELAY = SEND_VALIDATION_DELAY
        private val inputChecker = Runnable {
            function(view, layout)
        }

        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(inputChecker)
            handler.postDelayed(inputChecker, DELAY)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Prefixes end in a space; other languages get an empty string.
 */
fun getCountryCode(): String {
    return when (Locale.getDefault().language) {
        "pl" -> "+48 "
        "de" -> "+49 "
        "ro" -> "+40 "
        "ru" -> "+7 "
        else -> ""
    }
}

fun TextInputEditText.isNullOrEmpty() = this.text.isNullOrEmpty()
