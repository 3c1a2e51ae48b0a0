/*
 * Builds a postcode text field with a six-character minimum and a postcode input restriction, and
 * adds a Polish postal-code watcher only when the default locale's language is "pl".
 */
package net.elraria.ui.fieldform

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import net.elraria.extensions.setPostalCodeForPolandWatcher
import net.elraria.extensions.setPostcodeRestriction

class PostcodeFieldForm(
    editText: TextInputEditText,
    inputLayout: TextInputLayout,
    isMandatory: Boolean = true,
    fragmentDisposables: CompositeDisposable
) : TextFieldForm(editText, inputLayout, 6, isMandatory = isMandatory, fragmentDisposables = fragmentDisposables) {

    init {
        editText.setPostcodeRestriction()
        // The locale is read once, at construction, so a later locale change does not add or
        // remove the watcher.
        if (Locale.getDefault().language == "pl") {
            editText.setPostalCodeForPolandWatcher()
        }
    }

}
