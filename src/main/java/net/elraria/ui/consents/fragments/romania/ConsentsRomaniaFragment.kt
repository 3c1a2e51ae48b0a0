/*
 * Romania consent screen: it requests the user's agreements through its view model and, on
 * success, sets four checkboxes from the returned flags.
 */
package net.elraria.ui.consents.fragments.romania

import android.widget.CheckBox
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.models.dto.agreements.AgreementsData
import net.elraria.ui.consents.ConsentsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ConsentsRomaniaFragment : ConsentsFragment() {
  override var layoutFile: Int = R.layout.fragment_consents_romania
  private val fragmentViewModel by viewModel<ConsentsRomaniaFragmentViewModel>()

  override fun getCurrentConsents() {
    // The subscription joins fragmentDisposables. On error only a log line is written, so the
    // checkboxes keep their layout defaults.
    fragmentViewModel.fetchConsents()
      .subscribeBy(
        onError = {
          Timber.e("Problem with the server: ${it.message}")
        },
        onSuccess = { response ->
          markCheckboxes(response.data)
        }
      )
      .addTo(fragmentDisposables)
  }

  override fun markCheckboxes(agreementsData: AgreementsData) {
    // If the fragment's view is already gone when the response arrives, view is null and nothing
    // is changed.
    view?.apply {
      // A box is checked only when its flag is exactly "true"; for example, "false", "True" or
      // null all leave it unchecked.
      findViewById<CheckBox>(R.id.consents_checkbox_b2c_email).isChecked = agreementsData.newsletter == "true"
      findViewById<CheckBox>(R.id.consents_checkbox_post).isChecked = agreementsData.newsletterByPost == "true"
      findViewById<CheckBox>(R.id.consents_checkbox_b2c_sms).isChecked = agreementsData.additionalSms == "true"
      findViewById<CheckBox>(R.id.consents_checkbox_b2c_phone).isChecked = agreementsData.additionalPhone == "true"
    }
  }

  override fun updateCurrentConsents() {

  }

  override fun setLinks() {

  }

  override fun consentsSaved() {

  }

  companion object {
    fun newInstance() = ConsentsRomaniaFragment()
  }
}
