/*
 * Provides a text field form that checks a minimum and a maximum length, defaulting to at least
 * three characters and no practical upper limit.
 */
package net.elraria.ui.fieldform

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

open class TextFieldForm(
    editText: TextInputEditText,
    inputLayout: TextInputLayout,
    minLength: Int = 3,
    maxLength: Int = Int.MAX_VALUE,
    isMandatory: Boolean = true,
    fragmentDisposables: CompositeDisposable
) : BaseFieldForm(editText, inputLayout, minLength, maxLength, isMandatory, fragmentDisposables) {

    /**
     * Returns a new mutable list on each call, so callers can append checks.
     */
    override fun getValidationSingles(): MutableList<Single<Boolean>> = mutableListOf(
        checkMinLengthValidation(),
        checkMaxLengthValidation()
    )


}
