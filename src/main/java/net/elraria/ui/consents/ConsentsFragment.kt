/*
 * Base screen for consent editing: the subclass supplies the layout id and hooks, and this class
 * inflates the layout and then runs the hooks in a fixed order once the activity exists.
 */
package net.elraria.ui.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import net.elraria.R
import net.elraria.models.dto.agreements.AgreementsData
import net.elraria.ui.BaseFragment

abstract class ConsentsFragment : BaseFragment() {
  abstract var layoutFile: Int
  abstract fun getCurrentConsents()
  abstract fun updateCurrentConsents()
  abstract fun markCheckboxes(agreementsData: AgreementsData)
  abstract fun consentsSaved()
  abstract fun setLinks()

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(layoutFile, container, false)
  }

  /**
   * This is final so subclasses cannot change the sequence: consents are requested first, then the
   * save listener is attached, then links are set, all after onCreateView has produced the view.
   */
  final override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setupUi()
  }

  private fun setupUi() {
    getCurrentConsents()
    setSaveButtonListener()
    setLinks()
  }

  private fun setSaveButtonListener() {
    view?.apply {
      // If the layout has no save_button, no listener is attached and updateCurrentConsents is
      // never triggered from here.
      findViewById<MaterialButton>(R.id.save_button)?.setOnClickListener { updateCurrentConsents() }
    }
  }
}
