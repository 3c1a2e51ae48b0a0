/*
 * Removes a text field's error message and hides its error area.
 */
package net.elraria.extensions

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError() {
    this.error = null
    this.isErrorEnabled = false
}
