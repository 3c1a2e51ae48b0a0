/*
 * Supplies the Romania card-activation screen's views, field forms and request body to its
 * activation base class. The view binding exists only between onCreateView and onDestroyView, so
 * every binding-backed getter and every lazy field form may be touched only while the view is
 * alive. When activation runs, activateAccount reads the current field texts into a
 * CardActivationBody and hands it to the view model, which returns the network call as an
 * unsubscribed Single.
 */
package net.elraria.ui.activation.romania.activationform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.reactivex.Single
import net.elraria.databinding.FragmentActivationRomaniaBinding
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationFormRomaniaFragment : BaseActivationFirstFragment() {
    private var _binding: FragmentActivationRomaniaBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ActivationFormRomaniaFragment = ActivationFormRomaniaFragment()
    }

    override val viewModel: ActivationFormRomaniaViewModel by viewModel()

    override val activateButton: MaterialButton
        get() = binding.romaniaActivateAppButton

    override val cardNrTextView: TextView
        get() = binding.activationRomaniaCardIdEt

    override val errorTextView: TextView
        get() = binding.errorTv

    override val rootScrollView: ScrollView
        get() = binding.root

    /**
     * Built on first access from the binding present at that moment. Email checks go through the
     * view model's validateEmail, and server errors go to handleServerError.
     */
    override val emailFieldForm: EmailFieldForm by lazy {
        EmailFieldForm(
            binding.activationRomaniaEmailEt,
            binding.activationRomaniaEmailInputLayout,
            false,
            viewModel::validateEmail,
            ::handleServerError,
            fragmentDisposables
        )
    }

    /**
     * Like the other forms, it registers its work with fragmentDisposables.
     */
    override val passwordFieldForm: PasswordFieldForm by lazy {
        PasswordFieldForm(
            binding.activationRomaniaPasswordEt,
            binding.activationRomaniaPasswordInputLayout,
            fragmentDisposables
        )
    }

    /**
     * Typed without an explicit type, so the property's type is inferred as TextFieldForm from the
     * lazy block.
     */
    override val nameFieldForm by lazy {
        TextFieldForm(
            binding.activationRomaniaNameEt,
            binding.activationRomaniaNameInputLayout,
            3,
            12,
            false,
            fragmentDisposables
        )
    }

    override val surnameFieldForm by lazy {
        TextFieldForm(
            binding.activationRomaniaSurnameEt,
            binding.activationRomaniaSurnameInputLayout,
            3,
            16,
            false,
            fragmentDisposables
        )
    }

    /**
     * Reading this list forces all four lazy forms to be created, in the order name, surname,
     * password, email.
     */
    override val fieldList: List<BaseFieldForm> by lazy {
        listOf<BaseFieldForm>(
            nameFieldForm,
            surnameFieldForm,
            passwordFieldForm,
            emailFieldForm
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentActivationRomaniaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call so the fragment holds no view references while its
        // view is gone. Any later use of binding throws.
        _binding = null
    }

    /**
     * Only the company name and the nip value from the card data are shown. They are written into
     * the two company fields.
     */
    override fun showUserData(data: CardData) {
        binding.activationRomaniaCompanyName.setText(data.companyName)
        binding.activationRomaniaCompanyNip.setText(data.nip)
    }

    /**
     * The body is built at call time, so it reflects whatever the fields contain when this is
     * invoked. No request runs until the returned Single is subscribed.
     */
    override fun activateAccount(): Single<RegistrationResponse> =
        viewModel.activateAccount(createCardActivationBodyRomania())

    /**
     * cardNr goes through toLong, so "12345" becomes 12345L, while empty or non-numeric text
     * throws NumberFormatException here. Both consents are always sent as true, whatever the user
     * entered.
     */
    private fun createCardActivationBodyRomania(): CardActivationBody = CardActivationBody(
        customer = ActivationCustomer(
            cardNr = binding.activationRomaniaCardIdEt.text.toString().toLong(),
            firstname = binding.activationRomaniaNameEt.text.toString(),
            lastname = binding.activationRomaniaSurnameEt.text.toString(),
            consents = Consents(
                newsletter = true,
                sms = true
            )
        ),
        account = Account(
            email = binding.activationRomaniaEmailEt.text.toString(),
            password = binding.activationRomaniaPasswordEt.text.toString()
        )
    )
}
