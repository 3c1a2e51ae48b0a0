/*
 * Drives the first activation screen: it shows the card number from the view model, fetches that
 * card's data for subclasses to display, and adds a server-side name and surname check to the base
 * field validation. setupUi runs both after the view is created and after a restore. Each run
 * first detaches the card-number LiveData observed before, then observes a fresh one, so repeated
 * setups do not stack observers. Pressing activate disables the button and starts validation in
 * the base class. Once every check passes, activateAccountAndLogin waits for a single card-number
 * value and hands the captured email and password to the base activation chain.
 */
package net.elraria.ui.activation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.getDistinct
import net.elraria.extensions.getTopToView
import net.elraria.extensions.gone
import net.elraria.extensions.isVisible
import net.elraria.extensions.visible
import net.elraria.models.dto.carddata.CardData
import net.elraria.ui.fieldform.EmailFieldForm
import net.elraria.ui.fieldform.PasswordFieldForm
import net.elraria.ui.fieldform.TextFieldForm

abstract class BaseActivationFirstFragment : BaseActivationFragment() {

    protected abstract val cardNrTextView: TextView
    protected abstract val errorTextView: TextView
    protected abstract val nameFieldForm: TextFieldForm
    protected abstract val surnameFieldForm: TextFieldForm
    protected abstract val emailFieldForm: EmailFieldForm
    protected abstract val passwordFieldForm: PasswordFieldForm

    /**
     * The distinct LiveData from the last observeCardNr call, kept so the next call can remove its
     * observers before subscribing again.
     */
    private var observedCardNr: LiveData<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onRestored() {
        super.onRestored()
        setupUi()
    }

    protected open fun setupUi() {
        showBackButton()
        setFieldsListeners(rootScrollView)
        observeCardNr()
        activateButton.setOnClickListener {
            // The button stays disabled until the base class re-enables it on invalid fields, on
            // an error, or on login success, which blocks repeated taps while requests run.
            it.disable()
            validateFields()
        }
    }

    private fun observeCardNr() {
        // removeObservers(this) drops every observer this fragment registered on the previous
        // LiveData; on the first run the field is null and nothing happens.
        observedCardNr?.removeObservers(this)
        viewModel.getObservableCardNr().getDistinct().also { observedCardNr = it }.observe(this, Observer {
            // A null card number leaves the text view unchanged and triggers no fetch.
            it ?: return@Observer
            setCardNrInTextView(it)
            fetchAndShowCardData(it)
        })
    }

    private fun setCardNrInTextView(cardNr: String) {
        cardNrTextView.text = cardNr
    }

    abstract fun showUserData(data: CardData)

    private fun fetchAndShowCardData(cardNr: String) {
        // A failure goes to handleError, which re-enables the button and shows a toast; the
        // subscription is tied to fragmentDisposables.
        viewModel.fetchCardData(cardNr)
            .subscribeBy(
                onError = { handleError(it) },
                onSuccess = { showUserData(it.data) }
            )
            .addTo(fragmentDisposables)
    }

    override fun activateAccountAndLogin() {
        // The field texts are read now, before any card number arrives, so edits made while
        // waiting do not change what is sent.
        val email = emailFieldForm.text
        val password = passwordFieldForm.text

        // Reacts to the card number only once, then stops observing
        val observableCardNr = viewModel.getObservableCardNr()
        // LiveData hands an active observer its latest value if one is set; otherwise this
        // observer waits for the first value.
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(it: String?) {
                // If the first value delivered is null, the observer is still removed, nothing
                // is activated and the activate button is enabled again.
                if (it != null) {
                    activateAccountAndLogin(email, password)
                } else {
                    activateButton.isEnabled = true
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    private fun validateUserData(): Single<Boolean> {
        return viewModel.validateUserData(nameFieldForm.text, surnameFieldForm.text)
            .flatMap {
                if (it.data.valid)
                    clearGlobalErrorTextView()
                else {
                    // The message falls back to empty text when the response carries no errors.
                    val msg = it.response.errors?.firstOrNull()?.msg ?: ""
                    setGlobalError(msg)
                    clearFocus()
                }
                // flatMap is used only to show or clear the global error; the emitted value is
                // just the server's valid flag.
                Single.just(it.data.valid)
            }
    }

    override fun getValidationSingles(): MutableList<Single<Boolean>> {
        // The base list holds one check per field form, and the server check is appended last; the
        // base class combines them all.
        return super.getValidationSingles()
            .apply {
                add(validateUserData())
            }
    }

    override fun setGlobalError(text: String) {
        errorTextView.apply {
            this.text = text
            visible()
        }
    }

    override fun clearGlobalErrorTextView() {
        errorTextView.apply {
            text = ""
            gone()
        }
    }

    override fun getTopOfTopError(): Int? {
        // A visible global error takes priority as the scroll target over any field error.
        return if (errorTextView.isVisible()) errorTextView.getTopToView(rootScrollView)
        else super.getTopOfTopError()
    }
}
