/*
 * Shows the outcome of a click-and-collect payment: a waiting layout stays up while the payment
 * status is requested through the view model, and each reply is turned into an unpaid, failed or
 * confirmed screen, or into a separate error activity. onViewCreated starts the first request and
 * a 70-second Handler timeout together. Every result handler removes the timer's callbacks, so the
 * timeout cannot overwrite a result that is already shown. Each result screen wires its buttons to
 * finish the host activity with a result code: 101 with an "orderId" extra, 102 or 103.
 */
package net.elraria.ui.clickandcollect.payment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentClickAndCollectPaymentResultBinding
import net.elraria.R
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentStatus
import net.elraria.ui.BaseFragment
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectPaymentResultFragment : BaseFragment() {

    companion object {
        /**
         * newInstance stores the id under this key and onViewCreated reads it back; with no id
         * stored, no request or timeout starts and the waiting layout stays visible.
         */
        private const val PAYMENT_ID_KEY = "paymentIdKey"
        /**
         * Counted once from onViewCreated, not per attempt: 70000 ms is 70 seconds for all
         * requests together.
         */
        private const val PAYMENT_STATUS_TIMEOUT_IN_MS = 70000L
        /**
         * Counts the first request too: replies to attempts 1 and 2 that are PENDING trigger a new
         * request, and a PENDING reply to attempt 3 goes to onStatusUnpaid.
         */
        private const val PAYMENT_ATTEMPTS = 3

        /**
         * A null paymentId is stored as null, so getString in onViewCreated returns null and the
         * let block is skipped.
         */
        fun newInstance(paymentId: String? = null): ClickAndCollectPaymentResultFragment {
            val fragment = ClickAndCollectPaymentResultFragment()

            val args = Bundle()
            args.putString(PAYMENT_ID_KEY, paymentId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Overwritten by every retry, so it always refers to the most recent request.
     */
    private var paymentStatusDisposable: Disposable? = null
    private val viewModel: ClickAndCollectPaymentResultViewModel by viewModel()

    private var _binding: FragmentClickAndCollectPaymentResultBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    private var timer = Handler()
    /**
     * Set only by tryToRepeatPaymentStatus; if the timeout fires before any PENDING reply,
     * onStatusUnpaid receives this initial value.
     */
    private var unpaidStatus: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentClickAndCollectPaymentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBackButton()

        binding.waitingLayout.visible()
        binding.paymentContent.gone()

        arguments?.getString(PAYMENT_ID_KEY)?.let { paymentId ->
            binding.paymentId.text = paymentId
            handlePaymentStatus(paymentId)
            // Stop waiting for the status after the timeout and show the last known unpaid status
            timer.postDelayed({
                // Disposed first, so a reply that arrives after the timeout cannot replace the
                // unpaid screen.
                paymentStatusDisposable?.dispose()
                onStatusUnpaid(unpaidStatus)
            }, PAYMENT_STATUS_TIMEOUT_IN_MS)
        }
    }

    override fun onDestroyView() {
        // After the view is destroyed, neither the timeout nor the current request delivers
        // anything. Both are started again only from onViewCreated.
        timer.removeCallbacksAndMessages(null)
        paymentStatusDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Each PENDING reply starts the next request at once, with no delay; at most PAYMENT_ATTEMPTS
     * requests run in total. The field keeps only the newest subscription, which is the one the
     * timeout and onDestroyView dispose.
     */
    private fun handlePaymentStatus(orderId: String, attempt: Int = 1) {
        // The parameter named orderId receives the payment id from the arguments, and it is handed
        // on unchanged to onStatusFailed and onFirstFailure.
        paymentStatusDisposable = viewModel.fetchClickAndCollectPaymentStatus(orderId).subscribeBy(
            onError = { onPaymentStatusError() },
            onSuccess = {
                when (it.status) {
                    ClickAndCollectPaymentStatus.UNKNOWN -> onStatusUnpaid(it.statusText)
                    // Example: attempt 2 replies PENDING, so 2 < 3 and attempt 3 starts; if
                    // attempt 3 also replies PENDING, the unpaid screen is shown with its
                    // statusText.
                    ClickAndCollectPaymentStatus.PENDING -> tryToRepeatPaymentStatus(attempt, orderId, it.statusText)
                    ClickAndCollectPaymentStatus.CANCELLED -> onStatusFailed(orderId, it.statusText)
                    ClickAndCollectPaymentStatus.CONFIRMED -> onStatusConfirmed(it.statusText)
                }
            })
    }

    /**
     * Clears the timeout so it cannot draw the unpaid screen behind the error activity. If context
     * is null, nothing is launched and the waiting layout remains on screen.
     */
    private fun onPaymentStatusError() {
        timer.removeCallbacksAndMessages(null)
        context?.let {
            val message = it.getString(R.string.server_unknown_error_message)
            // Opens the failure screen inside WrapperActivity, with the generic server error
            // message and request code 5.
            startActivityForResult(
                WrapperActivity.defaultIntent(it, "ClickAndCollectPaymentFailureFragment", true, message),
                5
            )
        }
    }

    private fun tryToRepeatPaymentStatus(attempt: Int, orderId: String, status: String) {
        unpaidStatus = status
        if (attempt < PAYMENT_ATTEMPTS) handlePaymentStatus(orderId, attempt + 1)
        else onStatusUnpaid(status)
    }

    /**
     * CANCELLED path: vibrates, swaps to the result layout with the failure icon, then lets the
     * view model call exactly one of the two lambdas to decide which button set to show.
     */
    private fun onStatusFailed(orderId: String, status: String) {
        VibratorManager.vibrateDescending(context)
        binding.waitingLayout.gone()
        binding.paymentContent.visible()
        timer.removeCallbacksAndMessages(null)
        binding.paymentStatus.text = status
        context?.let { binding.imageInfo.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_failure)) }

        viewModel.onStatusFailed({ onFirstFailure(orderId) }, { onNextFailure() })
    }

    /**
     * The retry button calls setFirstFailure(false) on the view model before finishing with 101
     * and the id as "orderId", so the caller can restart the payment for that order.
     */
    private fun onFirstFailure(orderId: String) {
        val primaryButton = binding.buttonPrimary
        with(primaryButton) {
            text = getString(R.string.click_and_collect_payment_button_pay_again)
            setOnClickListener {
                viewModel.setFirstFailure(false)
                activity?.setResult(101, Intent().putExtra("orderId", orderId))
                activity?.finish()
            }
        }
        with(binding.buttonSecondary) {
            visible()
            text = getString(R.string.click_and_collect_payment_button_cancel)
            setOnClickListener {
                activity?.setResult(102)
                activity?.finish()
            }
        }
        binding.paymentInfo.apply {
            visible()
            text = getString(R.string.click_and_collect_payment_info_failed)
        }
    }

    /**
     * Offers only the home button, hides the secondary button, and sends the failure analytics
     * event; onFirstFailure sends no analytics.
     */
    private fun onNextFailure() {
        binding.buttonPrimary.apply {
            text = getString(R.string.click_and_collect_payment_button_home_page)
            setOnClickListener {
                activity?.setResult(102)
                activity?.finish()
            }
        }
        binding.buttonSecondary.gone()
        binding.paymentInfo.apply {
            visible()
            text = getString(R.string.click_and_collect_payment_info_failed)
        }

        sendOrderFailureEvent()
    }

    /**
     * Used for UNKNOWN replies, for a third PENDING reply and for the timeout; it neither vibrates
     * nor sends analytics.
     */
    private fun onStatusUnpaid(status: String) {
        binding.waitingLayout.gone()
        binding.paymentContent.visible()
        timer.removeCallbacksAndMessages(null)
        binding.paymentStatus.text = status
        context?.let { binding.imageInfo.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_failure)) }
        with(binding.buttonPrimary) {
            text = getString(R.string.click_and_collect_payment_button_home_page)
            setOnClickListener {
                activity?.setResult(102)
                activity?.finish()
            }
        }
        with(binding.buttonSecondary) {
            text = getString(R.string.click_and_collect_payment_button_my_orders)
            setOnClickListener {
                activity?.setResult(103)
                activity?.finish()
            }
        }
        binding.paymentInfo.apply {
            visible()
            text = getString(R.string.click_and_collect_payment_info_unpaid)
        }
    }

    /**
     * The success event is requested before clearCart is called; the event itself fires whenever
     * the card number observer receives a value.
     */
    private fun onStatusConfirmed(status: String) {
        VibratorManager.vibrateAscending(context)
        binding.waitingLayout.gone()
        binding.paymentContent.visible()
        timer.removeCallbacksAndMessages(null)
        binding.paymentStatus.text = status
        context?.let { binding.imageInfo.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_success)) }
        with(binding.buttonPrimary) {
            text = getString(R.string.click_and_collect_payment_button_home_page)
            setOnClickListener {
                activity?.setResult(102)
                activity?.finish()
            }
        }
        with(binding.buttonSecondary) {
            text = getString(R.string.click_and_collect_payment_button_my_orders)
            setOnClickListener {
                activity?.setResult(103)
                activity?.finish()
            }
        }
        binding.paymentInfo.gone()

        sendOrderSuccessEvent()
        viewModel.clearCart()
    }

    private fun sendOrderSuccessEvent() {
        // A null card number sends nothing but still removes the observer, so each call handles at
        // most one emitted value.
        val observableCardNr = viewModel.getObservableCardNr()
        // Observe only the first value, then stop listening
        observableCardNr.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(cardNr: String?) {
                    cardNr?.let { Analytics.sendOrderSuccessEvent(context, cardNr) }
                    observableCardNr.removeObserver(this)
                }
            }
        )
    }

    private fun sendOrderFailureEvent() {
        // Same single-value pattern as sendOrderSuccessEvent, with the failure event.
        val observableCardNr = viewModel.getObservableCardNr()
        // Observe only the first value, then stop listening
        observableCardNr.observe(
            this,
            object : Observer<String?> {
                override fun onChanged(cardNr: String?) {
                    cardNr?.let { Analytics.sendOrderFailureEvent(context, cardNr) }
                    observableCardNr.removeObserver(this)
                }
            }
        )
    }

    override fun isBackPressedHandled() = true
}
