/*
 * A TextFieldForm fixed to a minimum length of 8, passing the input views and disposables straight
 * through.
 */
package net.elraria.ui.fieldform

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.CompositeDisposable

class PasswordFieldForm(
    editText: TextInputEditText,
    inputLayout: TextInputLayout,
    fragmentDisposables: CompositeDisposable
) : TextFieldForm(
    editText,
    inputLayout,
    minLength = 8,
    fragmentDisposables = fragmentDisposables
)
