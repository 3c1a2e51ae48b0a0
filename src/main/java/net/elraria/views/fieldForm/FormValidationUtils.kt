/*
 * Validates form fields built from EditText and TextInputLayout pairs and shows or clears their
 * error messages. setFocusListener wires a field so that isEditTextLengthCorrect runs either on
 * every text change or when focus leaves the field. That check combines the min and max length
 * tests with the post-code and email checks. For phone numbers, the character count used for the
 * "empty" and "filled" tests is reduced by a prefix length that depends on the default locale's
 * language. Checkbox, filled-state and email clean-up helpers are separate, standalone calls.
 */
package net.elraria.views.fieldForm

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import net.elraria.extensions.R
import net.elraria.extensions.clearError
import net.elraria.extensions.gone
import net.elraria.extensions.isValidEmail
import net.elraria.extensions.smoothScrollWithDelay
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visible

object FormValidationUtils {

    fun setFocusListener(
        editText: EditText,
        inputLayout: TextInputLayout,
        context: Context?,
        minLength: Int = 3,
        maxLength: Int = Integer.MAX_VALUE,
        isPhoneNumber: Boolean = false,
        isMandatory: Boolean = true,
        initDisplayLengthHint: Boolean = false,
        isPostCode: Boolean = false,
        isEmail: Boolean = false,
        postCodeValidation: String = "",
        rootView: ScrollView,
        correlationWithForm: FieldForm? = null
    ) {
        // Exactly one listener style is installed. A text watcher is used when a hint is requested
        // or a form is linked; otherwise a focus listener is used. In the watcher branch, rootView
        // is not used and the counter is not enabled.
        if (initDisplayLengthHint || correlationWithForm != null) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The correlated form is mandatory while the field contains any text.
                    correlationWithForm?.let { it.isMandatory = !s.isNullOrEmpty() }

                    // Validation runs after every keystroke, so an error can show while the user
                    // is still typing.
                    isEditTextLengthCorrect(
                        editText = editText,
                        inputLayout = inputLayout,
                        context = context,
                        minLength = minLength,
                        maxLength = maxLength,
                        isPhoneNumber = isPhoneNumber,
                        isMandatory = isMandatory,
                        isServerValidation = false,
                        isPostCode = isPostCode,
                        isEmail = isEmail,
                        postCodeValidation = postCodeValidation
                    )
                }

            })
        } else {
            editText.setOnFocusChangeListener { _, hasFocus ->
                when {
                    hasFocus || initDisplayLengthHint -> {
                        // The counter appears only when a real maximum was passed. The
                        // Int.MAX_VALUE default means there is no limit.
                        if (maxLength != Int.MAX_VALUE) {
                            inputLayout.isCounterEnabled = true
                            inputLayout.counterMaxLength = maxLength
                        }

                        rootView.smoothScrollWithDelay(500, 0, 100)
                    }

                    else -> {
                        // The counter is hidden before validating, so an unfocused field shows
                        // only its error, if it has one.
                        inputLayout.isCounterEnabled = false
                        isEditTextLengthCorrect(
                            editText = editText,
                            inputLayout = inputLayout,
                            context = context,
                            minLength = minLength,
                            maxLength = maxLength,
                            isPhoneNumber = isPhoneNumber,
                            isMandatory = isMandatory,
                            isServerValidation = false,
                            isPostCode = isPostCode,
                            isEmail = isEmail,
                            postCodeValidation = postCodeValidation
                        )
                    }
                }
            }
        }
    }

    // if view has error and is set to server validation then just ignore this
    fun isEditTextLengthCorrect(
        editText: EditText, inputLayout: TextInputLayout, context: Context?,
        minLength: Int = 3,
        maxLength: Int = Integer.MAX_VALUE,
        isPhoneNumber: Boolean = false,
        isMandatory: Boolean = true,
        isServerValidation: Boolean = false,
        isPostCode: Boolean = false,
        isEmail: Boolean = false,
        postCodeValidation: String = ""
    ): Boolean {
        // This stays false when a server-validation error is already on the layout. In that case
        // the field is left untouched and reported as invalid.
        var isCorrectLength = false

        if (!isServerValidation || inputLayout.error == null) {
            // Text that passes the minimum but is blank goes to the else branch. For example,
            // three spaces with minLength 3 gets the min-length error.
            isCorrectLength = if (checkIfMinLengthIsProper(editText, minLength, isPhoneNumber) && editText.text.isNotBlank()) {
                if (!checkIfMaxLengthIsProper(editText, maxLength)) {
                    // With a null context, no message is set, but false is still returned.
                    context?.let { inputLayout.error = getErrorMessageBaseOnMaxLength(it) }
                    return false
                }

                if (isPostCode) {
                    isPostCodeValid(inputLayout, context, editText, postCodeValidation)
                        .run {
                            // The post-code error is set or cleared either way, and the check's
                            // result is returned. This return skips isCorrectLength.
                            return this
                        }
                } else {
                    // Email format is checked only on client validation. A server pass that
                    // reaches here simply clears the error.
                    if (isEmail && !isServerValidation) {
                        validateEmail(context, inputLayout, editText)
                    } else {
                        inputLayout.clearError()
                        true
                    }
                }
            } else {
                // Despite its name, isFilled is true only when the field is empty apart from the
                // phone prefix. For example, with language "pl" and a 4-character phone text, 4 -
                // 4 = 0, so it counts as empty.
                val isFilled = editText.text?.run { length - (if (isPhoneNumber) getPrefixCharacterNumber() else 0) == 0 } ?: false
                inputLayout.clearError()

                // Both halves reduce to "empty and optional". An empty optional field passes with
                // its error cleared. Anything else that is too short gets the min-length message.
                if (isFilled && isPhoneNumber && !isMandatory || isFilled && !isMandatory) {
                    true
                } else {
                    context?.let { inputLayout.error = getErrorMessageBaseOnMinLength(it, minLength, isPhoneNumber) }
                    false
                }
            }
        }

        return isCorrectLength
    }

    fun getErrorMessageBaseOnMinLength(context: Context, minLength: Int, isPhoneNumber: Boolean = false): CharSequence {
        return if (isPhoneNumber) {
            // minLength picks the plural form and also fills the message's count.
            context.resources.getQuantityString(
                R.plurals.phone_validation_chars_necessary,
                minLength,
                minLength
            )
        } else {
            context.resources.getQuantityString(
                R.plurals.validation_chars_necessary,
                minLength,
                minLength
            )
        }
    }

    private fun getErrorMessageBaseOnMaxLength(context: Context): CharSequence {
        return context.resources.getString(R.string.validation_max_length)
    }

    // for phone numbers the prefix is not counted
    private fun checkIfMinLengthIsProper(
        editText: EditText,
        numberOfSigns: Int,
        isPhoneNumber: Boolean = false
    ): Boolean {
        // For phone numbers, only the text after the prefix counts toward the minimum. The maximum
        // check below counts the full text, prefix included.
        return (editText.text?.run { if (isPhoneNumber) editText.textWithoutPhonePrefix().length else length }
            ?: 0) >= numberOfSigns
    }

    private fun checkIfMaxLengthIsProper(
        editText: EditText,
        maxLength: Int
    ): Boolean {
        return editText.text.length <= maxLength
    }

    fun checkIsChecked(checkBox: CheckBox, requiredView: View, context: Context?): Boolean {
        // Without a context, the view and colour are left unchanged, but the checked state is
        // still returned.
        context?.let {
            val colorId: Int

            if (checkBox.isChecked) {
                requiredView.gone()
                colorId = R.color.colorBlack
            } else {
                // An unchecked box shows requiredView and switches its text to the secondary
                // colour. Checking it hides the view again.
                requiredView.visible()
                colorId = R.color.colorSecondary
            }

            checkBox.setTextColor(ContextCompat.getColor(it, colorId))
        }

        return checkBox.isChecked
    }

    fun checkIfFilled(editText: EditText, isPhoneNumber: Boolean = false): Boolean {
        return if (isPhoneNumber) {
            checkIfPhoneNumberFilled(editText)
        } else {
            editText.text?.run {
                this.isNotEmpty()
            } ?: false
        }
    }

    private fun checkIfPhoneNumberFilled(editText: EditText): Boolean {
        return editText.text?.run {
            // A phone field counts as filled only with more characters than the locale's prefix.
            // Under an unlisted language the prefix is 0, so any character counts.
            this.length > getPrefixCharacterNumber()
        } ?: false
    }

    // this country code letters have to be taken from EditText sign counter
    private fun getPrefixCharacterNumber(): Int {
        // Only the language part of the default locale decides this, not the country.
        return when (Locale.getDefault().language) {
            "pl" -> {
                4
            }
            "de" -> {
                4
            }
            "ro" -> {
                4
            }
            "ru" -> {
                3
            }
            else -> {
                0
            }
        }
    }

    private fun isPostCodeValid(
        inputLayout: TextInputLayout,
        context: Context?,
        inputEditText: EditText,
        validation: String
    ): Boolean {
        // The post code is rejected only when it exactly equals the validation string. Any other
        // text passes, and a leftover error is cleared.
        val isVisible = if (inputEditText.text() == validation) {
            inputLayout.error = context?.resources?.getString(R.string.validation_wrong_postcode)
            false
        } else {
            inputLayout.clearError()
            true
        }

        return isVisible
    }

    private fun validateEmail(context: Context?, inputLayout: TextInputLayout, inputEditText: EditText): Boolean {
        return if (!inputEditText.text().isValidEmail()) {
            inputLayout.error = context?.resources?.getString(R.string.validation_email_error)
            false
        } else {
            inputLayout.clearError()
            true
        }
    }

    fun removeEmptySignFromEmail(editText: EditText) {
        val email = editText.text.toString()

        // Only plain space characters are removed. The text is rewritten only when one exists, and
        // the cursor is then moved to the end of the new text.
        if (email.contains(" ")) {
            val withoutBlank = email.replace(" ", "")
            editText.setText(withoutBlank)
            editText.setSelection(withoutBlank.length)
        }
    }
}
