package net.elraria.ui.registration.russia

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils

/**
 * Third registration step. It requires the first checkbox to be ticked and collects extra people,
 * each with an email field.
 */
class RegistrationRussiaThirdFragment : RegistrationBaseFragment() {
  override var layoutFile: Int = R.layout.fragment_registration_russia_third_b2b

  private val viewModel: RegistrationRussiaViewModel by viewModel()
  override fun childViewModel(): RegistrationViewModel = viewModel

  internal var extraPeople: MutableMap<LinearLayout, Boolean> = mutableMapOf()

  override fun setupUi() {
    addLinksToCheckbox()

    // setupUi must run after the view exists, or view!! throws.
    val layout = view!!.findViewById<LinearLayout>(R.id.registration_extra_people)

    // Replaces the map with the rows built for NUMBER_OF_EXTRA_PEOPLE entries. Its keys are the
    // row layouts that get email listeners next.
    extraPeople =
        addExtraPeople(NUMBER_OF_EXTRA_PEOPLE, layout, hasEmail = true)

    extraPeople.keys.forEach {
      val editText = it.findViewById<TextInputEditText>(R.id.extra_email_et)
      val layoutEditText = it.findViewById<TextInputLayout>(R.id.extra_email_input_layout)
      setEmailListeners(editText, layoutEditText)
    }
  }

  private fun addLinksToCheckbox() {
    // Without a context the checkbox text is left without links, rather than failing.
    this.context?.let { context ->
      val checkBox = view!!.findViewById<AppCompatCheckBox>(R.id.registration_russia_b2b_checkbox_1)

      ClickableTextUtils.setTextClickable(
          R.string.registration_russia_checkbox_1, R.string.registration_russia_checkbox_1_underline, checkBox,
          WrapperActivity.defaultIntent(context, "regulations"), context
      )
    }
  }

  override fun areFieldsCorrectFilled(): Boolean {
    val check1 = view!!.findViewById<AppCompatCheckBox>(R.id.registration_russia_b2b_checkbox_1)

    val check1Text = view!!.findViewById<View>(R.id.registration_russia_b2b_checkbox_1_required_tv)

    // When the box is unticked, the required hint is shown and the result is false.
    val finalCheck1Result = if (check1.isChecked) {
      check1Text.goneAnimated()
      true
    } else {
      check1Text.visibleAnimated()
      false
    }

    // The checkbox result is passed in rather than returned early, so the extra-people rows are
    // always verified too.
    return verifyExtraPeople(extraPeople, finalCheck1Result, ArrayList())
  }

  companion object {
    const val NUMBER_OF_EXTRA_PEOPLE = 4

    fun newInstance(): RegistrationRussiaThirdFragment {
      return RegistrationRussiaThirdFragment()
    }
  }
}
