/*
 * Shows the order success screen. It takes no arguments, and its one button hands the tap to the
 * hosting ClickAndCollectActivity's onBackPressed.
 */
package net.elraria.ui.clickandcollect.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import net.elraria.R
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity

class ClickAndCollectOrderSuccessFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_click_and_collect_order_success, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The view already exists at this point, so setupUi can look up the button.
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // When the host is not a ClickAndCollectActivity, the as? cast gives null and the tap is
        // ignored.
        requireView().findViewById<MaterialButton>(R.id.back_to_offer).setOnClickListener {
            (activity as? ClickAndCollectActivity)?.onBackPressed()
        }
    }

    companion object {
        /**
         * No arguments bundle is set, so the screen shows only what its layout holds.
         */
        fun newInstance(): ClickAndCollectOrderSuccessFragment {
            return ClickAndCollectOrderSuccessFragment()
        }
    }
}
