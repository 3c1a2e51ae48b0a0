/*
 * Runs the Poland variant of the first activation step. It binds name, surname, email and password
 * field forms to the inflated layout and exposes them to the base fragment through fieldList.
 * During setup it disables the activate button, waits for the view model's first card number,
 * fetches card data and records whether consents were declared, which sets the button label. When
 * onFieldsValid runs, the entered values are copied into dataManager. The fragment then either
 * activates the account and logs in with the email and password, or switches the activity to the
 * second Poland fragment.
 */
package net.elraria.ui.activation.poland.activationform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.databinding.FragmentActivationPolandBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.text
import net.elraria.models.dto.activation.Account
import net.elraria.models.dto.activation.ActivationCustomer
import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.carddata.CardData
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.ui.activation.ActivationActivity
import net.elraria.ui.activation.BaseActivationFirstFragment
import net.elraria.ui.fieldform.BaseFieldForm
import net.elraria.ui.fieldform.EmailFieldForm
import net.elraria.ui.fieldform.PasswordFieldForm
import net.elraria.ui.fieldform.TextFieldForm

import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationFormPolandFragment : BaseActivationFirstFragment() {
    private var _binding: FragmentActivationPolandBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding. The lazy field forms below read binding
     * on first access, so they must not be touched before the view is inflated.
     */
    private val binding get() = _binding!!

    override val viewModel: ActivationFormPolandViewModel by viewModel()

    /**
     * Server-side email checks go through viewModel::validateEmail, and their failures go to
     * handleServerError. Subscriptions are collected in fragmentDisposables.
     */
    override val emailFieldForm: EmailFieldForm by lazy {
        EmailFieldForm(
            binding.activationPolandEmailEt,
            binding.activationPolandEmailInputLayout,
            serverValidationMethod = viewModel::validateEmail,
            handleError = ::handleServerError,
            fragmentDisposables = fragmentDisposables
        )
    }

    override val passwordFieldForm: PasswordFieldForm by lazy {
        PasswordFieldForm(
            binding.activationPolandPasswordEt,
            binding.activationPolandPasswordInputLayout,
            fragmentDisposables
        )
    }

    /**
     * The first name must be 2 to 12 characters long. The surname form below allows 2 to 20.
     */
    override val nameFieldForm: TextFieldForm by lazy {
        TextFieldForm(
            binding.activationPolandNameEt,
            binding.activationPolandNameInputLayout,
            minLength = 2,
            maxLength = 12,
            fragmentDisposables = fragmentDisposables
        )
    }

    override val surnameFieldForm: TextFieldForm by lazy {
        TextFieldForm(
            binding.activationPolandSurnameEt,
            binding.activationPolandSurnameInputLayout,
            minLength = 2,
            maxLength = 20,
            fragmentDisposables = fragmentDisposables
        )
    }

    /**
     * All four forms are listed, in the order name, surname, email, password.
     */
    override val fieldList: List<BaseFieldForm> by lazy {
        listOf(nameFieldForm, surnameFieldForm, emailFieldForm, passwordFieldForm)
    }
    override val activateButton: MaterialButton get() = binding.nextButton
    override val cardNrTextView: TextView get() = binding.activationPolandCardIdEt
    override val errorTextView: TextView get() = binding.errorTv
    override val rootScrollView: ScrollView get() = binding.root

    /**
     * Set only from the card-data fetch: it takes the fetched consents flag on success and is
     * reset to false on error. It decides both the button label and which path onFieldsValid
     * takes.
     */
    private var hasConsentsDeclared = false

    companion object {
        fun newInstance() = ActivationFormPolandFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActivationPolandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupUi() {
        super.setupUi()
        checkUserAgreements()
    }

    private fun checkUserAgreements() {
        // The button is re-enabled only in the success branch below, so a failed card-data fetch
        // leaves it disabled.
        activateButton.disable()
        val observableCardNr = viewModel.getObservableCardNr()
        // Reacts to the first emitted card number only, then stops observing
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                // A null emission skips the fetch, but the observer is still removed afterwards,
                // so no later card number is ever acted on.
                value?.let {
                    viewModel.fetchCardData(it)
                        .subscribeBy(
                            onError = {
                                hasConsentsDeclared = false
                                setActivateButtonTextBasedOnConsents()
                                handleError(it)
                            },
                            onSuccess = {
                                hasConsentsDeclared = it.data.consents
                                setActivateButtonTextBasedOnConsents()
                                activateButton.enable()
                            }
                        )
                        .addTo(fragmentDisposables)
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    override fun onFieldsValid() {
        updateDataManager()
        // Declared consents mean the account is activated directly from this screen. Otherwise the
        // button is re-enabled and the flow moves to the second Poland fragment.
        if (hasConsentsDeclared) {
            activateAccountAndLogin()
        } else {
            binding.nextButton.enable()
            navigateNext()
        }
    }

    override fun activateAccountAndLogin() {
        activateAccountAndLogin(emailFieldForm.text, passwordFieldForm.text)
    }

    private fun setActivateButtonTextBasedOnConsents() {
        // For example, consents = true shows button_activate_app, while false, including after a
        // fetch error, shows go_next.
        binding.nextButton.text = if (hasConsentsDeclared) {
            resources.getString(R.string.button_activate_app)
        } else {
            resources.getString(R.string.go_next)
        }
    }

    override fun showUserData(data: CardData) {
        binding.activationPolandCompanyName.setText(data.companyName)
        binding.activationPolandCompanyNip.setText(data.nip)
    }

    /**
     * The cast throws ClassCastException if the host context is not ActivationActivity. The target
     * fragment is selected by its string name.
     */
    private fun navigateNext() {
        (context as ActivationActivity).setFragment("ActivationFormPolandSecondFragment")
    }

    private fun updateDataManager(): Unit = with(binding) {
        dataManager?.apply {
            // toLong throws NumberFormatException when the card-number text is empty or not
            // numeric. With dataManager null, nothing is stored.
            cardNr = activationPolandCardIdEt.text().toLong()
            person0Name = activationPolandNameEt.text()
            person0LastName = activationPolandSurnameEt.text()
            person0Email = activationPolandEmailEt.text()
            password = activationPolandPasswordEt.text()
        }
    }

    /**
     * The request body is built from the live field text, not from the values saved in
     * dataManager.
     */
    override fun activateAccount(): Single<RegistrationResponse> {
        return viewModel.activateAccount(createCardActivationBody())
    }

    /**
     * Maps the card number and names into the customer part, and the email and password into the
     * account part. A non-numeric card number makes toLong throw before any request is built.
     */
    private fun createCardActivationBody(): CardActivationBody = with(binding) {
        CardActivationBody(
            customer = ActivationCustomer(
                cardNr = activationPolandCardIdEt.text.toString().toLong(),
                firstname = activationPolandNameEt.text.toString(),
                lastname = activationPolandSurnameEt.text.toString()
            ),
            account = Account(
                email = activationPolandEmailEt.text.toString(),
                password = activationPolandPasswordEt.text.toString()
            )
        )
    }

}
