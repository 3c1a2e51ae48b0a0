/*
 * Second step of the Poland card activation form: it collects an optional phone, extra phone and
 * postal address plus the consent checkboxes, then sends them with the stored person and account
 * data. Tapping the activate button disables it and calls validateFields, which also checks the
 * checkbox Single that getValidationSingles appends. activateAccount builds the request body from
 * the current view state and sends it through the view model. The checkbox callbacks decide
 * whether the address fields and the main phone are mandatory. The lazy field forms read binding,
 * so nothing may touch them before onCreateView sets _binding.
 */
package net.elraria.ui.activation.poland.activationform

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import io.reactivex.Single
import net.elraria.R
import net.elraria.databinding.FragmentActivationSecondPolandBinding
import net.elraria.extensions.disable
import net.elraria.extensions.getTopToView
import net.elraria.extensions.isVisible
import net.elraria.extensions.text
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.toArrayList
import net.elraria.models.dto.activation.Account
import net.elraria.models.dto.activation.ActivationContact
import net.elraria.models.dto.activation.ActivationCustomer
import net.elraria.models.dto.activation.Address
import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.activation.Consents
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.ui.activation.IActivationDataManager
import net.elraria.ui.fieldform.BaseFieldForm
import net.elraria.ui.fieldform.FieldsFormGroup
import net.elraria.ui.fieldform.PhoneFieldForm
import net.elraria.ui.fieldform.PostcodeFieldForm
import net.elraria.ui.fieldform.TextFieldForm
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivationFormPolandSecondFragment : ActivationPolandRegulationsFragment() {

    companion object {

        fun newInstance(): ActivationFormPolandSecondFragment {
            return ActivationFormPolandSecondFragment()
        }
    }

    private var _binding: FragmentActivationSecondPolandBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding: FragmentActivationSecondPolandBinding
        get() = _binding!!

    /**
     * It starts as optional and becomes mandatory only while phone or SMS consent is ticked; see
     * updatePhoneFieldMandatory.
     */
    private val phoneFieldForm by lazy {
        PhoneFieldForm(
            binding.phoneEt,
            binding.phoneInputLayout,
            false,
            fragmentDisposables
        )
    }

    /**
     * The length limit is fixed here, but whether the field is mandatory is switched for all
     * address fields together through addressFieldsGroup.
     */
    private val streetFieldForm by lazy {
        TextFieldForm(
                binding.streetEt,
                binding.streetInputLayout,
                maxLength = 22,
                isMandatory = false,
                fragmentDisposables = fragmentDisposables
        )
    }

    private val postcodeFieldForm by lazy {
        PostcodeFieldForm(
            binding.postcodeEt,
            binding.postcodeInputLayout,
            false,
            fragmentDisposables
        )
    }

    private val cityFieldForm by lazy {
        TextFieldForm(
                binding.cityEt,
                binding.cityInputLayout,
                maxLength = 21,
                isMandatory = false,
                fragmentDisposables = fragmentDisposables
        )
    }

    /**
     * The extra phone form is created only inside this list, so no other member holds it and
     * nothing here ever makes it mandatory.
     */
    override val fieldList: List<BaseFieldForm> by lazy {
        listOf(
            phoneFieldForm,
            PhoneFieldForm(
                binding.extraPhoneEt,
                binding.extraPhoneInputLayout,
                false,
                fragmentDisposables
            ),
            streetFieldForm,
            postcodeFieldForm,
            cityFieldForm
        )
    }

    /**
     * It wraps the same three address form instances as fieldList, so setting isMandatory here
     * changes the forms that are validated.
     */
    private val addressFieldsGroup by lazy {
        FieldsFormGroup(false, listOf(streetFieldForm, postcodeFieldForm, cityFieldForm))
    }

    override val viewModel: ActivationFormPolandViewModel by viewModel()

    override val activateButton: MaterialButton
        get() = binding.activateAppButton

    override val rootScrollView: ScrollView
        get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentActivationSecondPolandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The regulations area is bound first so that regulationsBinding exists before setupUi
        // unchecks or reads the checkboxes.
        bindRegulationsView(binding.polandRegulationsArea)
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * After a restore the UI setup runs again, so a pending clear-fields flag is honoured and the
     * listeners are attached again.
     */
    override fun onRestored() {
        super.onRestored()
        setupUi()
    }

    override fun activateAccountAndLogin() {
        // These are read once, before the observer fires; if the data manager is missing, empty
        // strings are passed on.
        var personEmail: String = dataManager?.person0Email.orEmpty()
        var password: String =  dataManager?.password.orEmpty()
        // Waits for the first card number emission only, then stops observing
        val observableCardNr = viewModel.getObservableCardNr()
        // A null first emission still removes the observer, so activation is never triggered for
        // that call and the activate button is enabled again.
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                t ?.let {
                    // This calls the inherited two-argument overload with the captured
                    // credentials, not this method again.
                    activateAccountAndLogin(personEmail, password)
                } ?: run { activateButton.isEnabled = true }
                observableCardNr.removeObserver(this)
            }
        })
    }

    /**
     * Fields are cleared before the listeners are attached, and the activate button is wired last.
     */
    private fun setupUi() {
        clearFieldsIfNeeded()
        setFieldsListeners()
        makeTermsOfUseClickable()
        makeEmailClickable()
        setupActivateButton()
    }

    fun setFieldsListeners() {
        super.setFieldsListeners(rootScrollView)
        addressFieldsGroup.setTextWatcherForFields()
    }

    /**
     * The flag is reset whether or not it was set, so a later restore keeps whatever the user
     * typed since then.
     */
    private fun clearFieldsIfNeeded() {
        if (checkClearFieldsFlag()) {
            fieldList.forEach {
                it.apply {
                    clearText()
                    clearErrorMessage()
                }
            }
            clearCheckBoxes()
            clearGlobalErrorTextView()
        }
        unsetClearFieldFlag()
    }

    /**
     * It unchecks the five Poland checkboxes that this form reads into Consents or validates.
     */
    override fun clearCheckBoxes() {
        regulationsBinding.run {
            listOf(
                polandCheckbox1, polandCheckbox3, polandCheckbox4, polandCheckbox5, polandCheckbox6
            ).forEach {
                it.isChecked = false
            }
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * IActivationDataManager.
     */
    private fun unsetClearFieldFlag() {
        (activity as IActivationDataManager).setClearFieldsFlag(false)
    }

    /**
     * When the fragment has no context, the text stays plain and not clickable.
     */
    private fun makeEmailClickable() {
        context?.let {
            ClickableTextUtils.setTextClickable(
                R.string.activation_needed_permissions_info,
                R.string.email_dok,
                binding.grantPermissionsTv,
                {
                    onEmailClick()
                },
                it
            )
        }
    }

    /**
     * If no app handles mailto, the exception is logged and the user sees an info dialog instead
     * of a crash.
     */
    fun onEmailClick() {
        try {
            context?.startActivity(prepareEmailIntent())
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception, "Email app was not found")
            SelgrosDialog().infoDialog(context, R.string.missing_email_app)
        }
    }

    private fun setupActivateButton() {
        binding.activateAppButton.setOnClickListener {
            binding.activateAppButton.disable()
            validateFields()
        }
    }

    /**
     * The checkbox check is appended to the parent's field validations, so both are evaluated in
     * the same validation pass.
     */
    override fun getValidationSingles() = super.getValidationSingles().apply {
        add(
            areCheckboxesValid()
        )
    }

    /**
     * Checkbox 3 is sent as the postage consent, so ticking it makes street, postcode and city all
     * mandatory.
     */
    override fun onPolandCheckbox3Checked(isChecked: Boolean) {
        super.onPolandCheckbox3Checked(isChecked)
        setAddressFieldsMandatory(isChecked)
    }

    private fun setAddressFieldsMandatory(isMandatory: Boolean) {
        addressFieldsGroup.isMandatory = isMandatory
    }

    /**
     * Checkbox 5 is the SMS consent; the phone's mandatory state is recomputed from both SMS and
     * phone consent.
     */
    override fun onPolandCheckbox5Checked(isChecked: Boolean) {
        super.onPolandCheckbox5Checked(isChecked)
        updatePhoneFieldMandatory()
    }

    /**
     * Checkbox 6 is the phone consent; unticking it leaves the phone mandatory only if SMS is
     * still ticked.
     */
    override fun onPolandCheckbox6Checked(isChecked: Boolean) {
        super.onPolandCheckbox6Checked(isChecked)
        updatePhoneFieldMandatory()
    }

    private fun updatePhoneFieldMandatory() {
        phoneFieldForm.isMandatory = isPhoneOrSmsNewsletterSelected()
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps, addressed to
     * R.string.email_dok.
     */
    private fun prepareEmailIntent() = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.fromParts("mailto", resources.getString(R.string.email_dok), null)
    }

    /**
     * Name, card number, email and password come from the data manager; phones, address and
     * consents come from the current views. Phone prefixes are stripped, and a missing data
     * manager yields CardActivationBody.EMPTY.
     */
    private fun createCardActivationBodyPoland(): CardActivationBody {
        return dataManager?.run {
            regulationsBinding.run {
                CardActivationBody(
                    customer = ActivationCustomer(
                        cardNr = cardNr,
                        firstname = person0Name,
                        lastname = person0LastName,
                        contact = ActivationContact(
                            phone = binding.phoneEt.textWithoutPhonePrefix(),
                            extraPhone = binding.extraPhoneEt.textWithoutPhonePrefix()
                        ),
                        address = Address(
                            street = binding.streetEt.text(),
                            postcode = binding.postcodeEt.text(),
                            city = binding.cityEt.text()
                        ),
                        consents = Consents(
                            regulations = polandCheckbox1.isChecked,
                            newsletter = polandCheckbox4.isChecked,
                            phone = polandCheckbox6.isChecked,
                            sms = polandCheckbox5.isChecked,
                            postage = polandCheckbox3.isChecked
                        )
                    ),
                    account = Account(
                        email = person0Email,
                        password = password
                    )
                )
            }
        } ?: CardActivationBody.EMPTY
    }

    /**
     * It measures the visible required notes for checkboxes 1 and 3 against the scroll view, adds
     * the parent's top error, and returns the smallest value. For example, notes at 820 and 900
     * with a parent error at 340 give 340; with no visible notes and no parent error it returns
     * null.
     */
    override fun getTopOfTopError(): Int? {
        val checkBoxesTop = listOf(
            regulationsBinding.polandCheckbox1RequiredTv,
            regulationsBinding.polandCheckbox3RequiredTv
        )
            .filter { it.root.isVisible() }
            .map { it.root.getTopToView(rootScrollView) }
            .toArrayList()
        super.getTopOfTopError()?.let {
            checkBoxesTop.add(it)
        }
        return checkBoxesTop.minOrNull()
    }

    /**
     * The body is built when this is called, so it reflects the field text and checkbox states at
     * submission time.
     */
    override fun activateAccount(): Single<RegistrationResponse> {
        return viewModel.activateAccountWithMissingData(createCardActivationBodyPoland())
    }
}
