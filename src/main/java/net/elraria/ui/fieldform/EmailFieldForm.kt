/*
 * Checks an email field only through the supplied server validation call, with no length rules. It
 * shows either the server's first error message or a local email error.
 */
package net.elraria.ui.fieldform

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import net.elraria.R
import net.elraria.extensions.addServerValidationWatcher
import net.elraria.extensions.addTo
import net.elraria.extensions.subscribeByEmptyConsumers
import net.elraria.models.dto.ErrorResponse
import net.elraria.models.dto.validation.ValidationResponse

class EmailFieldForm(
    editText: TextInputEditText,
    inputLayout: TextInputLayout,
    isMandatory: Boolean = true,
    private val serverValidationMethod: (String) -> Single<ValidationResponse>,
    private val handleError: (Throwable) -> Unit,
    fragmentDisposables: CompositeDisposable
) : BaseFieldForm(
    editText,
    inputLayout,
    isMandatory = isMandatory,
    fragmentDisposables = fragmentDisposables
) {

    override fun getValidationSingles(): MutableList<Single<Boolean>> =
        mutableListOf(checkServerValidation())

    private fun checkServerValidation(): Single<Boolean> {
        // On failure the local email error is set and the Throwable is handed to handleError.
        // doOnError does not swallow it, so the error still reaches validate's subscriber.
        return serverValidationMethod(text).doOnError {
            handleServerValidationError()
            handleError(it)
        }.flatMap { response ->
            if (!response.data.valid) handleServerValidationError(response.response.errors)
            // The valid flag is passed on after an invalid response has already set the server's
            // first error message.
            Single.just(response.data.valid)
        }
    }

    private fun handleServerValidationError(errors: List<ErrorResponse>?) {
        setErrorMessage(errors?.firstOrNull()?.msg ?: "")
    }

    private fun handleServerValidationError() {
        setErrorMessage(context.getString(R.string.validation_email_error))
    }

    /**
     * Uses the addServerValidationWatcher extension in place of the base class's plain
     * TextWatcher, calling validate from its callback.
     */
    override fun addValidationOnTextChanged() {
        editText.addServerValidationWatcher {
            validate().subscribeByEmptyConsumers().addTo(fragmentDisposables)
        }
    }
}
