/*
 * Runs one registration step that shows a checkbox with part of its text linked to the regulations
 * screen, adds input groups for four extra people and validates the step. setupUi fills
 * extraPeople and attaches email listeners to each group. areFieldsCorrectFilled later reads that
 * same map. Validation first decides the checkbox result and toggles its hint, then hands that
 * result and the map to verifyExtraPeople, which returns the final answer.
 */
package net.elraria.ui.registration.russia

import android.view.LayoutInflater
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.databinding.ExtraPersonBinding
import net.elraria.databinding.FragmentRegistrationRussiaThirdB2bBinding
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils

class RegistrationRussiaThirdFragment : RegistrationBaseFragment<FragmentRegistrationRussiaThirdB2bBinding>() {
  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegistrationRussiaThirdB2bBinding =
      FragmentRegistrationRussiaThirdB2bBinding.inflate(inflater, container, false)

  private val viewModel: RegistrationRussiaViewModel by viewModel()
  override fun childViewModel(): RegistrationViewModel = viewModel

  /**
   * Starts as an empty map and is replaced in setupUi, so validation that runs before setupUi
   * passes an empty map to verifyExtraPeople.
   */
  internal var extraPeople: Map<ExtraPersonBinding, Boolean> = mutableMapOf()

  override fun setupUi() {
    addLinksToCheckbox()

    // setupUi must run after the view exists, or binding throws.
    val layout = binding.registrationExtraPeople

    extraPeople =
        addExtraPeople(NUMBER_OF_EXTRA_PEOPLE, layout, showPatronymic = true)

    // Every extra-person group gets its own email listeners, so all four email fields are watched,
    // not only the first.
    extraPeople.keys.forEach {
      setEmailListeners(it.extraEmailEt, it.extraEmailInputLayout)
    }
  }

  private fun addLinksToCheckbox() {
    // When the fragment has no context, for example when it is detached, the clickable link is
    // skipped and nothing is reported.
    this.context?.let { context ->
      val checkBox = binding.registrationRussiaB2bCheckbox1

      ClickableTextUtils.setTextClickable(
          R.string.registration_russia_checkbox_1, R.string.registration_russia_checkbox_1_underline, checkBox,
          WrapperActivity.defaultIntent(context, "regulations"), context
      )
    }
  }

  override fun areFieldsCorrectFilled(): Boolean {
    val check1 = binding.registrationRussiaB2bCheckbox1

    val check1Text = binding.registrationRussiaB2bCheckbox1RequiredTv.root

    // An unchecked box shows the required hint and makes this step's result false; checking it and
    // validating again hides the hint.
    val finalCheck1Result = if (check1.isChecked) {
      check1Text.goneAnimated()
      true
    } else {
      check1Text.visibleAnimated()
      false
    }

    // A new empty list is passed on each call, so nothing carries over from earlier validation
    // runs.
    return verifyExtraPeople(extraPeople, finalCheck1Result, ArrayList())
  }

  companion object {
    /**
     * This count is passed to addExtraPeople in setupUi and sets how many extra-person groups the
     * form gets.
     */
    const val NUMBER_OF_EXTRA_PEOPLE = 4

    fun newInstance(): RegistrationRussiaThirdFragment {
      return RegistrationRussiaThirdFragment()
    }
  }
}
