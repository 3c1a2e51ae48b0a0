/*
 * Runs the third step of the German B2B registration. It inflates the step's layout, adds
 * extra-person forms to a container and attaches email listeners to each form and field listeners
 * to the name and surname fields. On validation it checks the terms checkbox and toggles its
 * "required" hint. It then passes that result, the extra people and the name fields to
 * verifyExtraPeople, and afterwards copies the inputs into dataManager. fieldList is lazy and uses
 * requireView(), so it must first be read only once the view exists, as setupUi does.
 */
package net.elraria.ui.registration.germany

import android.view.LayoutInflater
import android.view.ViewGroup
import net.elraria.R
import net.elraria.databinding.ExtraPersonBinding
import net.elraria.databinding.FragmentRegistrationGermanThirdB2bBinding
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FieldForm
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationGermanyThirdFragment : RegistrationBaseFragment<FragmentRegistrationGermanThirdB2bBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegistrationGermanThirdB2bBinding =
        FragmentRegistrationGermanThirdB2bBinding.inflate(inflater, container, false)
    private val viewModel by viewModel<RegistrationGermanyViewModel>()
    /**
     * Maps each inflated extra-person binding to a Boolean flag; setupUi replaces the empty
     * initial map with the one addExtraPeople returns.
     */
    private var extraPeople: Map<ExtraPersonBinding, Boolean> = mutableMapOf()

    /**
     * Lazy because the lookups call requireView(), which throws before the view exists. Both
     * fields accept 2 to 40 characters.
     */
    private val fieldList: List<FieldForm> by lazy {
        mutableListOf<FieldForm>().apply {
            FieldForm(
                editText = requireView().findViewById(R.id.extra_name_et),
                inputLayout = requireView().findViewById(R.id.extra_name_input_layout),
                minLength = 2,
                maxLength = 40
            ).let { name -> add(name) }

            FieldForm(
                editText = requireView().findViewById(R.id.extra_surname_et),
                inputLayout = requireView().findViewById(R.id.extra_surname_input_layout),
                minLength = 2,
                maxLength = 40
            ).let { surname -> add(surname) }
        }
    }

    override fun setupUi() {
        addLinksToCheckbox()
        // With NUMBER_OF_EXTRA_PEOPLE = 4, four extra-person forms are added to the container.
        extraPeople = binding.registrationExtraPeople
            .let { container ->
                addExtraPeople(
                    numberOfPeople = NUMBER_OF_EXTRA_PEOPLE,
                    placeToAdd = container
                )
            }

        extraPeople.keys.forEach { person ->
            setEmailListeners(person.extraEmailEt, person.extraEmailInputLayout)
        }

        binding.germanyRegistrationThirdRoot
            .apply {
                setFieldsListeners(fieldList, this)
            }
    }

    private fun addLinksToCheckbox() {
        context?.let { context ->
            binding.registrationGermanyB2bCheckbox3
                .apply {
                    ClickableTextUtils.setTextClickable(
                        textId = R.string.registration_germany_checkbox_3,
                        spanTextId = R.string.registration_germany_checkbox_3_underline,
                        textView = this,
                        intent = WrapperActivity.defaultIntent(context, "regulations"),
                        context = context
                    )
                }
        }
    }

    override fun areFieldsCorrectFilled(): Boolean {
        // Both branches below assign isAgree, so this initial value is always overwritten.
        var isAgree = true

        binding.registrationGermanyB2bCheckbox3
            .apply {
                if (isChecked) {
                    isAgree = true
                    binding.registrationGermanyB2bCheckbox3RequiredTv.root
                        .goneAnimated()
                } else {
                    isAgree = false
                    binding.registrationGermanyB2bCheckbox3RequiredTv.root
                        .visibleAnimated()
                }
            }

        // The also block runs whether verification passes or fails, so dataManager always receives
        // the current checkbox state and extra people.
        return this.verifyExtraPeople(extraPeople, isAgree, fieldList).also {
            updateDataManager()
        }
    }

    private fun updateDataManager() {
        dataManager.apply {
            // Records terms acceptance straight from the checkbox, independent of the other
            // fields' validity.
            b2bCompanyData.consents.acceptTerms =
                binding.registrationGermanyB2bCheckbox3.isChecked
        }
        addExtraPeopleToDataManager(extraPeople)
    }

    companion object {
        const val NUMBER_OF_EXTRA_PEOPLE = 4

        fun newInstance() = RegistrationGermanyThirdFragment()
    }

    /**
     * Hands the base fragment this screen's Koin-injected view model.
     */
    override fun childViewModel(): RegistrationViewModel = viewModel
}
