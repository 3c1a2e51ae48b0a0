/*
 * Shows an order failure screen whose title is the message given to newInstance, carried in the
 * fragment's arguments under RESULT_INFO_KEY. Its one button asks the hosting
 * ClickAndCollectActivity to go back to the slot pickup screen.
 */
package net.elraria.ui.clickandcollect.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import net.elraria.R
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity

class ClickAndCollectOrderFailureFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_click_and_collect_order_failure, container, false)

    /**
     * setupUi runs here, after onCreateView has returned the inflated layout, so requireView() can
     * find the button and title.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // If the host is not a ClickAndCollectActivity, the as? cast gives null and the tap does
        // nothing.
        requireView().findViewById<MaterialButton>(R.id.back_to_offer).setOnClickListener {
            (activity as? ClickAndCollectActivity)?.setFragmentOrClearBackStackUntilFragment("ClickAndCollectSlotPickupFragment")
        }
        // The text is null when the fragment was built without newInstance, since arguments are
        // then unset.
        requireView().findViewById<TextView>(R.id.title_text).text = arguments?.getString(RESULT_INFO_KEY)
    }

    companion object {
        /**
         * The key that newInstance writes and setupUi reads back.
         */
        private const val RESULT_INFO_KEY = "resultInfoKey"
        fun newInstance(message: String): ClickAndCollectOrderFailureFragment {
            return ClickAndCollectOrderFailureFragment().apply {
                arguments = Bundle().apply {
                    putString(RESULT_INFO_KEY, message)
                }
            }
        }
    }
}
