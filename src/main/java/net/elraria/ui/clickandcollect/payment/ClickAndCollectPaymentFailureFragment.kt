/*
 * Shows a payment failure message and lets the user either try again or go home. Each choice
 * finishes the hosting activity with its own result code.
 */
package net.elraria.ui.clickandcollect.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import net.elraria.R

class ClickAndCollectPaymentFailureFragment : Fragment() {

    companion object {
        private const val RESULT_INFO_KEY = "resultInfoKey"

        /**
         * The message is stored in the fragment's arguments so that it comes back when the system
         * recreates the fragment.
         */
        fun newInstance(message: String): ClickAndCollectPaymentFailureFragment {
            return ClickAndCollectPaymentFailureFragment().also {
                val bundle = Bundle()
                bundle.putString(RESULT_INFO_KEY, message)
                it.arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_click_and_collect_payment_failure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resultInfo = arguments?.getString(RESULT_INFO_KEY)
        // If there are no arguments or no message, resultInfo is null and the title shows no text.
        requireView().findViewById<TextView>(R.id.title_text).text = resultInfo

        requireView().findViewById<MaterialButton>(R.id.button_try_again).setOnClickListener {
            activity?.run {
                // The hosting activity finishes with result code 101 for try again, and 102 below
                // for go home. Whatever receives the result must tell the two buttons apart by
                // these exact values.
                setResult(101)
                finish()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button_go_home).setOnClickListener {
            activity?.run {
                setResult(102)
                finish()
            }
        }
    }
}
