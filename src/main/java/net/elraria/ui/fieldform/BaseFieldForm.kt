/*
 * Wraps one Material text input and its layout, validating the text through the Singles a subclass
 * supplies and showing failures as the layout's error. Validation runs when isMandatory changes,
 * when focus leaves the field, on setText, and after edits once addValidationOnTextChanged has
 * been called. Each run is subscribed with empty consumers and added to fragmentDisposables. The
 * checks set their error messages as a side effect, and a full pass clears the error.
 */
package net.elraria.ui.fieldform

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.clearError
import net.elraria.extensions.combineLatest
import net.elraria.extensions.getTopToView
import net.elraria.extensions.smoothScrollWithDelay
import net.elraria.extensions.subscribeByEmptyConsumers
import net.elraria.extensions.text

abstract class BaseFieldForm(
    protected val editText: TextInputEditText,
    val inputLayout: TextInputLayout,
    protected val minLength: Int = 3,
    protected val maxLength: Int = Int.MAX_VALUE,
    isMandatory: Boolean = true,
    protected val fragmentDisposables: CompositeDisposable
) {
    protected val context get() = editText.context
    val text get() = editText.text()

    var isMandatory: Boolean = isMandatory
        set(value) {
            field = value
            // Changing the flag revalidates at once, since the length rules below depend on it.
            validate().subscribeByEmptyConsumers().addTo(fragmentDisposables)
        }

    open fun validate(): Single<Boolean> {
        // The field passes only when every Single reports true, and only then is the error
        // cleared; each failing check has already set its own message.
        return getValidationSingles().combineLatest { booleans ->
            booleans.all { passed -> passed }
        }.doOnSuccess {
            if (it) clearErrorMessage()
        }
    }

    abstract fun getValidationSingles(): MutableList<Single<Boolean>>

    protected fun checkMinLengthValidation(): Single<Boolean> {
        val passed = isValidForMinLength()

        if (!passed) handleMinLengthValidationError()

        return Single.just(passed)
    }

    protected fun checkMaxLengthValidation(): Single<Boolean> {
        val passed = isValidForMaxLength()

        if (!passed) handleMaxLengthValidationError()

        return Single.just(passed)
    }

    open fun isEmpty(): Boolean = text.isEmpty()

    /**
     * An optional field may be left empty. With minLength 3 and isMandatory false, "" passes but
     * "ab" fails; a mandatory "" fails.
     */
    protected open fun isValidForMinLength(): Boolean =
        text.length >= minLength || !isMandatory && isEmpty()

    protected open fun isValidForMaxLength(): Boolean =
        text.length <= maxLength || !isMandatory && isEmpty()

    private fun handleMinLengthValidationError() {
        setErrorMessage(getErrorMessageBaseOnMinLength())
    }

    private fun handleMaxLengthValidationError() {
        setErrorMessage(getErrorMessageBaseOnMaxLength())
    }

    private fun getErrorMessageBaseOnMinLength(): String {
        // minLength both picks the plural form and is the number filled into the message: 8
        // selects the form for 8 and shows 8.
        return context.resources.getQuantityString(
            R.plurals.validation_chars_necessary,
            minLength,
            minLength
        )
    }

    private fun getErrorMessageBaseOnMaxLength(): String {
        return context.resources.getString(R.string.validation_max_length)
    }

    protected fun setErrorMessage(error: String) {
        clearErrorMessage()
        inputLayout.error = error
    }

    fun clearErrorMessage() = inputLayout.clearError()

    fun addValidationOnFocusChanged(rootView: ScrollView) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                inputLayout.isCounterEnabled = false
                validate().subscribeByEmptyConsumers().addTo(fragmentDisposables)
            } else {
                // Int.MAX_VALUE is the constructor default for no upper limit, so the counter is
                // shown only when a real maxLength was given.
                if (maxLength != Int.MAX_VALUE) {
                    inputLayout.isCounterEnabled = true
                    inputLayout.counterMaxLength = maxLength
                }

                rootView.smoothScrollWithDelay(500L, 0, 100)
            }
        }
    }

    open fun addValidationOnTextChanged() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validate().subscribeByEmptyConsumers().addTo(fragmentDisposables)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun clearText() {
        setText("")
    }

    fun setText(value: String) {
        // Validation runs explicitly here, so the new text is checked even when no text-changed
        // listener was added.
        editText.setText(value)
        validate().subscribeByEmptyConsumers().addTo(fragmentDisposables)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Counts as visible whenever the layout holds any non-null error.
     */
    fun isErrorVisible(): Boolean = inputLayout.error != null
    fun getTopToView(view: View): Int = inputLayout.getTopToView(view)
}
