/*
 * Shows a static gate layout whose only action is a login button. The activity opens this screen
 * for users who are not currently logged in. Pressing the button sets a result code on the hosting
 * activity and finishes it, leaving the caller to act on that code.
 */
package net.elraria.ui.clickandcollect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import net.elraria.R

class ClickAndCollectGateFragment : Fragment() {

    companion object {
        fun newInstance() = ClickAndCollectGateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_click_and_collect_gate, container, false)
    }

    /**
     * Setup waits until the fragment's view exists, since requireView throws before onCreateView
     * has returned one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        requireView().findViewById<MaterialButton>(R.id.go_to_login_page_button)
            .setOnClickListener { goToLoginPage() }
    }

    private fun goToLoginPage() {
        // When the fragment is detached, activity is null and the tap does nothing.
        activity?.run {
            // result code asking the caller to open the login page
            setResult(13)
            finish()
        }
    }
}
