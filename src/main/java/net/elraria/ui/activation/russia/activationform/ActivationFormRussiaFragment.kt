/*
 * Builds the Russian card-activation form on top of BaseActivationFirstFragment, supplying the
 * views, field validators and request body that the base class works with. Every field form and
 * view getter goes through requireView(), so none may be used before onCreateView has returned the
 * inflated layout. setupUi runs both after activity creation and after onRestored, and each time
 * it makes the terms text on the first checkbox clickable. activateAccount reads all the inputs
 * into a CardActivationBody and hands it to the view model, which returns the server call as a
 * Single.
 */
package net.elraria.ui.activation.russia.activationform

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

class ActivationFormRussiaFragment : BaseActivationFirstFragment() {

    override val viewModel: ActivationFormRussiaViewModel by viewModel()

    /**
     * The email field also checks the address on the server through viewModel::validateEmail and
     * passes server failures to handleServerError; its subscriptions are added to
     * fragmentDisposables.
     */
    override val emailFieldForm: EmailFieldForm by lazy {
        EmailFieldForm(
            requireView().findViewById(R.id.activation_russia_email_et),
            requireView().findViewById(R.id.activation_russia_email_input_layout),
            serverValidationMethod = viewModel::validateEmail,
            handleError = this::handleServerError,
            fragmentDisposables = fragmentDisposables
        )
    }

    override val passwordFieldForm: PasswordFieldForm by lazy {
        PasswordFieldForm(
            requireView().findViewById(R.id.activation_russia_password_et),
            requireView().findViewById(R.id.activation_russia_password_input_layout),
            fragmentDisposables
        )
    }

    override val nameFieldForm by lazy {
        TextFieldForm(
            requireView().findViewById(R.id.activation_russia_name_et),
            requireView().findViewById(R.id.activation_russia_name_input_layout),
            fragmentDisposables = fragmentDisposables
        )
    }

    override val surnameFieldForm by lazy {
        TextFieldForm(
            requireView().findViewById(R.id.activation_russia_surname_et),
            requireView().findViewById(R.id.activation_russia_surname_input_layout),
            fragmentDisposables = fragmentDisposables
        )
    }

    /**
     * Reuses the same lazy name, surname, password and email instances as the overrides above, and
     * adds a patronymic field that exists only in this list.
     */
    override val fieldList: List<BaseFieldForm> by lazy {
        listOf(
            nameFieldForm,
            surnameFieldForm,
            TextFieldForm(
                requireView().findViewById(R.id.activation_russia_patronymic_et),
                requireView().findViewById(R.id.activation_russia_patronymic_input_layout),
                fragmentDisposables = fragmentDisposables
            ),
            passwordFieldForm,
            emailFieldForm
        )
    }

    /**
     * These are getters, not cached values: each access looks the view up again in the current
     * view tree.
     */
    override val activateButton: MaterialButton
        get() = requireView().findViewById(R.id.russia_activate_app_button)

    /**
     * Declared as TextView but looked up as TextInputEditText, which is a TextView subclass.
     */
    override val cardNrTextView: TextView
        get() = requireView().findViewById<TextInputEditText>(R.id.activation_russia_card_id_et)

    override val errorTextView: TextView
        get() = requireView().findViewById(R.id.error_tv)

    override val rootScrollView: ScrollView
        get() = requireView().findViewById(R.id.activation_russia_root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_activation_russia, container, false)
    }

    /**
     * The layout has been inflated by this point, so the requireView() lookups in setupUi find
     * their views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    /**
     * Calls setupUi again after a restore so the clickable terms text is applied once more.
     */
    override fun onRestored() {
        super.onRestored()
        setupUi()
    }

    override fun setupUi() {
        super.setupUi()
        makeTermsOfUseClickable()
    }

    /**
     * Unchecks all three consent boxes; the list holds exactly checkboxes 1, 2 and 3.
     */
    override fun clearCheckBoxes() {
        listOf<AppCompatCheckBox>(
            requireView().findViewById(R.id.activation_russia_checkbox_1),
            requireView().findViewById(R.id.activation_russia_checkbox_2),
            requireView().findViewById(R.id.activation_russia_checkbox_3)
        ).forEach { it.isChecked = false }
    }

    /**
     * Fills the read-only company name and NIP labels from the card data.
     */
    override fun showUserData(data: CardData) {
        requireView().findViewById<TextView>(R.id.activation_russia_company_name).text = data.companyName
        requireView().findViewById<TextView>(R.id.activation_russia_company_nip).text = data.nip
    }

    /**
     * Makes the underlined part of checkbox 1's text a link tagged "personal-data"; it does
     * nothing when the fragment has no context.
     */
    private fun makeTermsOfUseClickable() {
        context?.run {
            ClickableTextUtils.setTextClickable(
                R.string.registration_russia_checkbox_1,
                R.string.registration_russia_checkbox_1_underline,
                requireView().findViewById<AppCompatCheckBox>(R.id.activation_russia_checkbox_1),
                "personal-data",
                fragmentSetter,
                this)
        }
    }

    override fun activateAccount(): Single<RegistrationResponse> {
        return viewModel.activateAccount(createCardActivationBodyRussia())
    }

    /**
     * Checkbox ids map to consents out of numeric order: checkbox 1 is newsletter, checkbox 3 is
     * sms and checkbox 2 is regulations. The card number goes through toLong(), so empty or
     * non-numeric text such as "" throws NumberFormatException here. The patronymic field is not
     * sent.
     */
    private fun createCardActivationBodyRussia() = CardActivationBody(
        customer = ActivationCustomer(
            cardNr = requireView().findViewById<TextInputEditText>(R.id.activation_russia_card_id_et).text.toString().toLong(),
            firstname = requireView().findViewById<TextInputEditText>(R.id.activation_russia_name_et).text.toString(),
            lastname = requireView().findViewById<TextInputEditText>(R.id.activation_russia_surname_et).text.toString(),
            consents = Consents(
                newsletter = requireView().findViewById<AppCompatCheckBox>(R.id.activation_russia_checkbox_1).isChecked,
                sms = requireView().findViewById<AppCompatCheckBox>(R.id.activation_russia_checkbox_3).isChecked,
                regulations = requireView().findViewById<AppCompatCheckBox>(R.id.activation_russia_checkbox_2).isChecked
            )
        ),
        account = Account(
            email = requireView().findViewById<TextInputEditText>(R.id.activation_russia_email_et).text.toString(),
            password = requireView().findViewById<TextInputEditText>(R.id.activation_russia_password_et).text.toString()
        )
    )

    /**
     * newInstance takes no arguments, so nothing is passed into the fragment at creation.
     */
    companion object {
        fun newInstance() = ActivationFormRussiaFragment()
    }
}
