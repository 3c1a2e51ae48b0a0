package net.elraria.ui.registration.germany

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.elraria.R
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FieldForm
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationGermanyThirdFragment : RegistrationBaseFragment() {

    override var layoutFile: Int = R.layout.fragment_registration_german_third_b2b
    private val viewModel by viewModel<RegistrationGermanyViewModel>()
    /**
     * Starts empty and is replaced in setupUi by the rows that addExtraPeople returns, so
     * validation before setupUi sees no extra people.
     */
    private var extraPeople: Map<LinearLayout, Boolean> = mutableMapOf()

    /**
     * Lazy because requireView() throws until the view exists. The first read happens in setupUi,
     * which binds these fields to that view.
     */
    private val fieldList: List<FieldForm> by lazy {
        mutableListOf<FieldForm>().apply {
            FieldForm(
                view = requireView().findViewById(R.id.extra_name_et),
                inputLayout = requireView().findViewById(R.id.extra_name_input_layout),
                minLength = 2,
                maxLength = 40
            ).let { name -> add(name) }

            FieldForm(
                view = requireView().findViewById(R.id.extra_surname_et),
                inputLayout = requireView().findViewById(R.id.extra_surname_input_layout),
                minLength = 2,
                maxLength = 40
            ).let { surname -> add(surname) }
        }
    }

    override fun setupUi() {
        addLinksToCheckbox()
        extraPeople = requireView().findViewById<LinearLayout>(R.id.registration_extra_people)
            .let { container ->
                addExtraPeople(
                    limit = NUMBER_OF_EXTRA_PEOPLE,
                    container = container,
                    isEmailVisible = true,
                    isBox3 = true
                )
            }

        // Each lookup is scoped to one person row, so the email ids that repeat across rows
        // resolve to that row's own field.
        extraPeople.keys.forEach { person ->
            val extraEmail = person.findViewById<TextInputEditText>(R.id.extra_email_et)
            val emailLayout = person.findViewById<TextInputLayout>(R.id.extra_email_input_layout)
            extraEmail.setEmailListeners(emailLayout)
        }

        requireView().findViewById<ScrollView>(R.id.germany_registration_third_root)
            .apply {
                setFieldsListeners(fieldList, this)
            }
    }

    private fun addLinksToCheckbox() {
        context?.let { context ->
            requireView().findViewById<AppCompatCheckBox>(R.id.registration_germany_b2b_checkbox_3)
                .apply {
                    ClickableTextUtils.setTextClickable(
                        text = R.string.registration_germany_checkbox_3,
                        clickableText = R.string.registration_germany_checkbox_3_underline,
                        checkboxView = this,
                        intent = WrapperActivity.defaultIntent(context, "regulations"),
                        context = context
                    )
                }
        }
    }

    override fun areFieldsCorrectFilled(): Boolean {
        var isAgree = true

        requireView().findViewById<AppCompatCheckBox>(R.id.registration_germany_b2b_checkbox_3)
            .apply {
                // The required hint is shown only while the terms checkbox is unchecked, and
                // isAgree follows the same state.
                if (isChecked) {
                    isAgree = true
                    requireView().findViewById<View>(R.id.registration_germany_b2b_checkbox_3_required_tv)
                        .goneAnimated()
                } else {
                    isAgree = false
                    requireView().findViewById<View>(R.id.registration_germany_b2b_checkbox_3_required_tv)
                        .visibleAnimated()
                }
            }

        // The data manager is written whether validation passes or fails, so an unchecked consent
        // and partly filled people are stored too.
        return this.verifyExtraPeople(extraPeople, isAgree, fieldList).also {
            updateDataManager()
        }
    }

    private fun updateDataManager() {
        dataManager.apply {
            b2bCompanyData.consents.acceptTerms =
                requireView().findViewById<AppCompatCheckBox>(R.id.registration_germany_b2b_checkbox_3).isChecked
        }
        addExtraPeopleToDataManager(extraPeople)
    }

    companion object {
        /**
         * Upper bound on the extra person rows that addExtraPeople creates.
         */
        const val NUMBER_OF_EXTRA_PEOPLE = 4

        fun newInstance() = RegistrationGermanyThirdFragment()
    }

    override fun childViewModel(): RegistrationViewModel = viewModel
}
