/*
 * String helpers that check URLs and emails against Android Patterns, cut out file extensions and
 * image ids, fill in a user name and reformat dates.
 */
package net.elraria.extensions

import android.util.Patterns
import java.text.SimpleDateFormat
import java.util.Locale

fun String?.isUrl(): Boolean {
    return this != null && Patterns.WEB_URL.matcher(this).matches()
}

fun String?.isValidEmail(): Boolean {
    return this != null && this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * With no dot, lastIndexOf gives -1 and the whole string comes back, e.g. "a.b.pdf" → "pdf".
 */
fun String.filenameFormat(): String{
    return this.substring(this.lastIndexOf(".") + 1)
}

/**
 * A count equal to the length still appends "…", because only a larger count skips truncation.
 */
fun String.ellipsize(numberOfVisibleCharacters: Int): String {
    return if (numberOfVisibleCharacters > this.length) this
    else this.substring(0, numberOfVisibleCharacters) + "…"
}

fun String.isProductionFlavor() = this == "production"

fun String.personalizeBy(userName: String?): String {
    if (this.contains("@name")) {
        return this.replace(
            "@name",
            userName?.lowercase(Locale.ROOT)?.capitalize(Locale.ROOT) ?: ""
        )
    }
    return this
}

fun String.extractBarcodeIdFromUrl(): String? {
    // Captures the part between "coupon/" or "event-calendar/" and ".png" or ".jpg", e.g.
    // "…/coupon/x12.png" → "x12", and returns null when nothing matches.
    val pattern = """(?:coupon|event-calendar)/([^/]+)\.(png|jpg)""".toRegex()
    return pattern.find(this)?.groupValues?.getOrNull(1)
}


fun String.extractImageIdFromUrl(): String? {
    val pattern = """(?:coupon|event-calendar)/([^/]+)\.(png|jpg)""".toRegex()
    return pattern.find(this)?.groupValues?.getOrNull(1)
}

fun String.isEventCalendarUrl(): Boolean {
    return contains("event-calendar/")
}

/**
 * Returns the day of a yyyy-MM-dd string as two digits, so day 7 gives "07"; blank or unparsable
 * input gives "".
 */
fun String?.getDayOfMonth(): String {
    if (this.isNullOrBlank()) return ""

    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputFormat.parse(this)
        date?.let {
            val outputFormat = SimpleDateFormat("dd", Locale.getDefault())
            outputFormat.format(it)
        }.orEmpty()
    } catch (e: Exception) {
        ""
    }
}

fun String?.isNull(): Boolean {
    return this == null
}
