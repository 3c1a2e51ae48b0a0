/*
 * Runs the German card-activation form: it ties name, surname, email and password field wrappers
 * to views in the inflated layout, adds a mandatory regulations checkbox, and packs the entered
 * values into a CardActivationBody sent through ActivationFormGermanyViewModel. The field forms
 * and view getters all go through requireView(), so they may only be touched once onCreateView has
 * returned a view. getValidationSingles adds a checkbox check to the inherited validation list.
 * activateAccount reads the views at call time, so the request holds whatever is on screen at that
 * moment.
 */
package net.elraria.ui.activation.germany.activationform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.Single

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.models.dto.activation.Account
import net.elraria.models.dto.activation.ActivationCustomer
import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.activation.Consents
import net.elraria.models.dto.carddata.CardData
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.ui.activation.BaseActivationFirstFragment
import net.elraria.ui.fieldform.BaseFieldForm
import net.elraria.ui.fieldform.EmailFieldForm
import net.elraria.ui.fieldform.PasswordFieldForm
import net.elraria.ui.fieldform.TextFieldForm
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FormValidationUtils

class ActivationFormGermanyFragment : BaseActivationFirstFragment() {

    /**
     * Koin resolves this ViewModel lazily, on first access.
     */
    override val viewModel: ActivationFormGermanyViewModel by viewModel()

    override val emailFieldForm: EmailFieldForm by lazy {
        // Email is the only field given a server check: it calls viewModel.validateEmail and hands
        // errors to handleServerError, sharing fragmentDisposables with the other fields.
        EmailFieldForm(
            editText = requireView().findViewById(R.id.activation_germany_email_et),
            inputLayout = requireView().findViewById(R.id.activation_germany_email_input_layout),
            serverValidationMethod = viewModel::validateEmail,
            handleError = ::handleServerError,
            fragmentDisposables = fragmentDisposables
        )
    }

    override val passwordFieldForm: PasswordFieldForm by lazy {
        PasswordFieldForm(
            editText = requireView().findViewById(R.id.activation_germany_password_et),
            inputLayout = requireView().findViewById(R.id.activation_germany_password_input_layout),
            fragmentDisposables = fragmentDisposables
        )
    }

    override val nameFieldForm: TextFieldForm by lazy {
        // The positional 2 and 40 go to TextFieldForm unchanged, and the surname field uses the
        // same pair.
        TextFieldForm(
            editText = requireView().findViewById(R.id.activation_germany_name_et),
            inputLayout = requireView().findViewById(R.id.activation_germany_name_input_layout),
            2,
            40,
            fragmentDisposables = fragmentDisposables
        )
    }

    override val surnameFieldForm: TextFieldForm by lazy {
        TextFieldForm(
            editText = requireView().findViewById(R.id.activation_germany_surname_et),
            inputLayout = requireView().findViewById(R.id.activation_germany_surname_input_layout),
            2,
            40,
            fragmentDisposables = fragmentDisposables
        )
    }

    /**
     * Being lazy, the first access builds all four field forms, so it needs the view to exist by
     * then.
     */
    override val fieldList: List<BaseFieldForm> by lazy {
        listOf(nameFieldForm, surnameFieldForm, emailFieldForm, passwordFieldForm)
    }

    /**
     * These getters look the view up again on every access instead of caching it.
     */
    override val activateButton: MaterialButton
        get() = requireView().findViewById(R.id.germany_activate_app_button)

    /**
     * The same id is read as a TextInputEditText in createCardActivationBodyGermany, which works
     * because TextInputEditText is a TextView subclass.
     */
    override val cardNrTextView: TextView
        get() = requireView().findViewById(R.id.activation_germany_card_id_et)

    override val errorTextView: TextView
        get() = requireView().findViewById(R.id.error_tv)

    override val rootScrollView: ScrollView
        get() = requireView().findViewById(R.id.activation_germany_root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_activation_germany, container, false)

    override fun setupUi() {
        super.setupUi()
        // Clearing happens before the listener is attached, so unchecking here does not trigger
        // validation and show the required message.
        clearCheckBoxes()
        makeTermsOfUseClickable()
        setMandatoryCheckboxListener()
    }

    /**
     * Every check change re-runs validation, so the required message follows the box live; the
     * listener ignores both lambda arguments.
     */
    private fun setMandatoryCheckboxListener() =
        requireView().findViewById<AppCompatCheckBox>(R.id.activation_germany_checkbox_2).setOnCheckedChangeListener { compoundButton, b ->
            validateMandatoryCheckbox()
        }

    /**
     * Returns the Boolean from checkIsChecked, which isCheckboxValid wraps. context may be null if
     * the fragment is detached.
     */
    private fun validateMandatoryCheckbox() =
        FormValidationUtils.checkIsChecked(requireView().findViewById(R.id.activation_germany_checkbox_2), requireView().findViewById(R.id.activation_germany_checkbox_2_required_tv), context)

    /**
     * Both boxes start unchecked, but only checkbox 2 is validated and sent in the request.
     */
    override fun clearCheckBoxes() {
        listOf<AppCompatCheckBox>(
            requireView().findViewById(R.id.activation_germany_checkbox_1),
            requireView().findViewById(R.id.activation_germany_checkbox_2)
        ).forEach {
            it.isChecked = false
        }
    }

    /**
     * Only the company name from CardData is shown.
     */
    override fun showUserData(data: CardData) {
        requireView().findViewById<TextView>(R.id.activation_germany_company_name).text = data.companyName
    }

    private fun makeTermsOfUseClickable() {
        // Skipped when the fragment has no context.
        context?.let {
            ClickableTextUtils.setTextClickable(
                    textId = R.string.activation_germany_checkbox_2,
                    spanTextId = R.string.activation_germany_checkbox_2_underline,
                    textView = requireView().findViewById(R.id.activation_germany_checkbox_2),
                    fragmentTag = "regulations",
                    fragmentSetter = fragmentSetter,
                    context = it)
        }
    }

    override fun activateAccount(): Single<RegistrationResponse> =
        viewModel.activateAccount(cardActivationBodyGermany = createCardActivationBodyGermany())

    /**
     * The inherited list gets one extra Single for the mandatory checkbox.
     */
    override fun getValidationSingles(): MutableList<Single<Boolean>> =
        super.getValidationSingles().apply { add(isCheckboxValid()) }

    private fun isCheckboxValid() =
        Single.just(validateMandatoryCheckbox())

    private fun createCardActivationBodyGermany() = CardActivationBody(
        customer = ActivationCustomer(
            cardNr = requireView().findViewById<TextInputEditText>(R.id.activation_germany_card_id_et).text.toString().toLong(),
            firstname = requireView().findViewById<TextInputEditText>(R.id.activation_germany_name_et).text.toString(),
            lastname = requireView().findViewById<TextInputEditText>(R.id.activation_germany_surname_et).text.toString(),
            consents = Consents(
                regulations = requireView().findViewById<AppCompatCheckBox>(R.id.activation_germany_checkbox_2).isChecked)
        ),
        account = Account(
            email = requireView().findViewById<TextInputEditText>(R.id.activation_germany_email_et).text.toString(),
            password = requireView().findViewById<TextInputEditText>(R.id.activation_germany_password_et).text.toString()
        )
    )

    companion object {
        // Takes no arguments and puts nothing in a Bundle.
        fun newInstance(): ActivationFormGermanyFragment =
            ActivationFormGermanyFragment()
    }
}
