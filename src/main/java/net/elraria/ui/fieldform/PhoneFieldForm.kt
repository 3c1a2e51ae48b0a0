/*
 * Builds a phone-number text field that needs at least nine characters, adds a country-code
 * watcher and a digit restriction to the edit text, and overrides the inherited length and
 * emptiness checks so the locale's dialling prefix is not counted.
 */
package net.elraria.ui.fieldform

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setDigitRestriction

class PhoneFieldForm(
    editText: TextInputEditText,
    inputLayout: TextInputLayout,
    isMandatory: Boolean = true,
    fragmentDisposables: CompositeDisposable
) : TextFieldForm(editText, inputLayout, 9, isMandatory = isMandatory, fragmentDisposables = fragmentDisposables) {

    init {
        editText.setCountryCodeWatcher()
        editText.setDigitRestriction()
    }

    override fun isValidForMinLength(): Boolean {
        // Only characters after the prefix count, with spaces removed: "+49 123 456 789" gives 9
        // and passes. An optional field whose text is just the prefix without spaces, such as
        // "+49", also passes.
        return phoneNumberLength >= minLength || (!isMandatory && isEmpty())
    }

    override fun isEmpty(): Boolean = text == prefix.replace(" ", "")

    private val phoneNumberLength: Int
        get() = text.substringAfter(prefix).replace(" ", "").length

    private val prefix: String
        get() {
            return when (Locale.getDefault().language) {
                "de" -> "+49 "
                "pl" -> "+48 "
                "ro" -> "+40 "
                "ru" -> "+7 "

                else -> ""
            }
        }
}
