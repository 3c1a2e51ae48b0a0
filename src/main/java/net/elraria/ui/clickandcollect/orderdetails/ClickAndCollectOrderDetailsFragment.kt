/*
 * Collects the final inputs of a click & collect order and drives placing it and paying for it.
 * Cart details, products, total and packing come from the view model as LiveData. confirmOrder
 * validates the form, placeAnOrder reads the cart once and sends it, and handleOrderResponse
 * chooses between the failure screen, the payment page and the success screen. The payment host
 * reports to paymentLauncher, which opens a result or failure screen. That screen's result arrives
 * at paymentResultLauncher and can lead back into startPayment. lastPaymentInfo is the only state
 * carried across that loop.
 */
package net.elraria.ui.clickandcollect.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentClickAndCollectOrderDetailsBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.setCountryCodeWatcher
import net.elraria.extensions.setMaximumLength
import net.elraria.extensions.textWithoutPhonePrefix
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrderResponse
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentInfo
import net.elraria.models.dto.clickandcollect.payment.ClickAndCollectPaymentData
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.remote.RestApi
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.payment.ClickAndCollectPaymentDataAdapter
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.webview.WebViewPaymentFragment
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.views.fieldForm.FormValidationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last step before paying: shows the store, the pickup slot and the total, asks for a phone
 * number, a payment method and the terms, then places the order. Online payment runs in a
 * WrapperActivity hosting WebViewPaymentFragment; its result opens the payment result screen,
 * whose result in turn retries the payment, opens the orders or leaves click & collect.
 */
class ClickAndCollectOrderDetailsFragment : BaseFragment() {

    private val viewModel: ClickAndCollectOrderDetailsViewModel by viewModel()
    private var _binding: FragmentClickAndCollectOrderDetailsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the payment types load. selectedPaymentType uses it to turn the spinner
     * position into data.
     */
    private var paymentAdapter: ClickAndCollectPaymentDataAdapter? = null

    /**
     * Payment page of the order placed last, opened again when the user retries after a failed
     * page load.
     */
    private var lastPaymentInfo: ClickAndCollectPaymentInfo? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Result codes not listed, such as a cancel, are ignored.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                PAYMENT_FINISHED -> openPaymentResult(result.data?.getStringExtra(ORDER_ID_KEY))
                PAYMENT_PAGE_FAILED -> openPaymentFailure()
            }
        }

    private val paymentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RETRY_PAYMENT -> retryPayment(result.data?.getStringExtra(ORDER_ID_KEY))
                GO_TO_HOME -> activity?.finish()
                // Only a tag is passed; the other arguments are the interface defaults.
                GO_TO_ORDERS -> fragmentSetter.setFragment("MyOrdersFragment")
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClickAndCollectOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton()
        setupUi()
    }

    /**
     * BaseActivity calls this when it shows the screen again, so the back button is set again on
     * every return.
     */
    override fun onRestored() {
        super.onRestored()
        showBackButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the view is not held after onDestroyView. This is why hideProgress goes
        // through _binding.
        _binding = null
    }

    private fun setupUi() {
        binding.phoneEt.apply {
            setCountryCodeWatcher()
            setMaximumLength()
        }
        // The second note applies to Poland only.
        val isPoland = viewModel.getLanguageCode() == "pl"
        binding.noteSecondPlOnly.visibility = if (isPoland) View.VISIBLE else View.GONE
        binding.icInfoSecondPlOnly.visibility = if (isPoland) View.VISIBLE else View.GONE
        // Ticking the box clears the required mark at once. Unticking does not bring the mark back
        // until the next confirm.
        binding.acceptTermsCheckbox.setOnCheckedChangeListener { _, checked ->
            if (checked) binding.acceptTermsCheckboxRequired.gone()
        }
        binding.confirmOrder.setOnClickListener { confirmOrder() }
        observeCartDetails()
        observeTotalPrice()
        fetchPaymentTypes()
    }

    private fun observeCartDetails() {
        // Tied to viewLifecycleOwner, so observing stops in onDestroyView. Null details are
        // skipped.
        viewModel.getObservableCartDetails().observe(viewLifecycleOwner) { details ->
            details?.let {
                binding.hallDetails.text = getString(
                    R.string.slot_hall_details, it.hallName, it.hallStreet, it.hallPostcode, it.hallCity
                )
                binding.fullSlot.text = "${it.slotDay} ${it.slotHours}"
            }
        }
    }

    /**
     * The packing cost is added when the user chose packing in the cart, e.g. 100.0 and a cost of
     * 2.5 show 102.5.
     */
    private fun observeTotalPrice() {
        viewModel.getObservableTotalPrice().observe(viewLifecycleOwner) { price ->
            price?.let {
                // Packing is read once for each price update, so a change of packing on its own
                // does not re-run this.
                readOnce(viewModel.getObservablePacking()) { packing ->
                    var total = price
                    // A null cost leaves the total at the price.
                    if (packing == true) viewModel.getPackingCost()?.let { cost -> total += cost }
                    binding.totalPrice.text = getString(
                        R.string.click_and_collect_shopping_cart_total_price,
                        total,
                        getString(R.string.currency)
                    )
                }
            }
        }
    }

    private fun fetchPaymentTypes() {
        binding.paymentTypeProgressBar.visible()
        // The subscription goes into fragmentDisposables. Both branches hide the spinner's
        // progress bar.
        viewModel.fetchPaymentTypes().subscribeBy(
            onError = {
                binding.paymentTypeProgressBar.gone()
                handleError(it)
            },
            onSuccess = {
                binding.paymentTypeProgressBar.gone()
                setPaymentTypes(it.data)
            }
        ).addTo(fragmentDisposables)
    }

    private fun setPaymentTypes(types: List<ClickAndCollectPaymentData>) {
        // A detached fragment has no context, and the result is dropped.
        val context = context ?: return
        // The adapter puts its hint at position 0, so real methods start at 1.
        val adapter = ClickAndCollectPaymentDataAdapter(context, types.toMutableList())
        paymentAdapter = adapter
        binding.paymentSpinner.adapter = adapter
        binding.paymentGroup.visible()
    }

    private fun selectedPaymentType(): ClickAndCollectPaymentData? {
        val position = binding.paymentSpinner.selectedItemPosition
        // Position 0, the hint, gives null, and so does an empty spinner at INVALID_POSITION (-1).
        // getOrNull gives null for a position past the adapter data.
        return if (position > 0) paymentAdapter?.getData()?.getOrNull(position) else null
    }

    /**
     * Every check runs, so all missing fields are marked at once.
     */
    private fun confirmOrder() {
        val isPhoneCorrect = FormValidationUtils.isEditTextLengthCorrect(
            binding.phoneEt, binding.phoneTextLayout, context, isPhoneNumber = true
        )
        val paymentType = selectedPaymentType()
        // Recomputed on each confirm, so the mark disappears once a method is chosen.
        binding.paymentFieldRequired.visibility = if (paymentType == null) View.VISIBLE else View.GONE
        val areTermsAccepted = FormValidationUtils.checkIsChecked(
            binding.acceptTermsCheckbox, binding.acceptTermsCheckboxRequired, context
        )
        if (isPhoneCorrect && paymentType != null && areTermsAccepted) {
            // The phone is sent without its prefix, and the payment method is sent as its code.
            placeAnOrder(binding.phoneEt.textWithoutPhonePrefix(), paymentType.code)
        }
    }

    private fun placeAnOrder(phone: String, paymentType: String) {
        // Reads the details first, then the products, each once. If either is null, nothing is
        // sent and no message is shown.
        readOnce(viewModel.getObservableCartDetails()) { details ->
            readOnce(viewModel.getObservableAllAvailableProducts()) { products ->
                if (details != null && products != null) sendOrder(details, products, phone, paymentType)
            }
        }
    }

    private fun sendOrder(
        details: CartDetailsEntity,
        products: List<CartProductEntity>,
        phone: String,
        paymentType: String
    ) {
        binding.progressBar.visible()
        // Disabled so that a second tap cannot send the order twice. hideProgress enables it
        // again.
        binding.confirmOrder.isEnabled = false
        viewModel.placeAnOrder(
            details.slotDay, details.slotHours, details.slotId, phone, products, details.packing, paymentType
        ).subscribeBy(
            onError = {
                hideProgress()
                handleError(it)
            },
            onSuccess = {
                hideProgress()
                handleOrderResponse(it)
            }
        ).addTo(fragmentDisposables)
    }

    private fun handleOrderResponse(response: ClickAndCollectOrderResponse) {
        val paymentInfo = response.paymentInfo
        when {
            !response.isSuccessful() ->
                fragmentSetter.setFragmentWithData("ClickAndCollectOrderFailureFragment", response.error.orEmpty())
            // The cart is not cleared on this path.
            paymentInfo != null -> startPayment(paymentInfo)
            else -> {
                // Paid at pickup: the order is complete without a payment page.
                viewModel.clearCart()
                fragmentSetter.setFragment("ClickAndCollectOrderSuccessFragment")
            }
        }
    }

    private fun startPayment(paymentInfo: ClickAndCollectPaymentInfo) {
        val context = context ?: return
        // Stored before launching, so that retryPayment without an order id can open this page
        // again.
        lastPaymentInfo = paymentInfo
        // The path has no leading slash and is appended directly to the base URL string.
        val returnUrl = RestApi.getBaseUrl(context) + PAYMENT_RETURN_PATH
        paymentLauncher.launch(
            WrapperActivity.defaultIntent(
                context,
                "WebViewPaymentFragment",
                disableBackButton = true,
                extraString = Gson().toJson(PaymentPage(paymentInfo.url, paymentInfo.data, paymentInfo.key, returnUrl))
            )
        )
    }

    private fun openPaymentResult(orderId: String?) {
        val context = context ?: return
        paymentResultLauncher.launch(
            WrapperActivity.defaultIntent(
                context, "ClickAndCollectPaymentResultFragment", disableBackButton = true, extraString = orderId.orEmpty()
            )
        )
    }

    private fun openPaymentFailure() {
        val context = context ?: return
        paymentResultLauncher.launch(
            WrapperActivity.defaultIntent(
                context,
                "ClickAndCollectPaymentFailureFragment",
                disableBackButton = true,
                extraString = getString(R.string.click_and_collect_payment_info_failed)
            )
        )
    }

    /**
     * With an order id the payment is started again for that order; without one (the payment page
     * itself failed) the last payment page is opened again.
     */
    private fun retryPayment(orderId: String?) {
        if (orderId.isNullOrEmpty()) {
            // If no payment page was stored, nothing happens.
            lastPaymentInfo?.let { startPayment(it) }
            return
        }
        // hideProgress on either outcome also enables the confirm button.
        binding.progressBar.visible()
        viewModel.retryPlacingAnOrder(orderId).subscribeBy(
            onError = {
                hideProgress()
                handleError(it)
            },
            onSuccess = {
                hideProgress()
                handleOrderResponse(it)
            }
        ).addTo(fragmentDisposables)
    }

    private fun hideProgress() {
        // Once the view is gone, the progress bar and the button are left alone.
        _binding?.let {
            it.progressBar.gone()
            it.confirmOrder.isEnabled = true
        }
    }

    private fun handleError(error: Throwable) {
        (activity as? BaseActivity)?.let {
            ErrorHandler().handleError(error, viewModel.checkApiVersion(), it, false, fragmentDisposables)
        }
    }

    /**
     * Delivers the current value once and stops observing.
     */
    private fun <T> readOnce(liveData: LiveData<T>, onValue: (T?) -> Unit) {
        // When a value is already set, LiveData delivers it once the view lifecycle is at least
        // started. If the LiveData never gets a value, onValue never runs and the observer stays
        // until the view is destroyed.
        liveData.observe(viewLifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                // Removed before the callback runs, so the callback sees exactly one value.
                liveData.removeObserver(this)
                onValue(value)
            }
        })
    }

    /**
     * What the payment host needs to open the payment page; travels as JSON in the WrapperActivity
     * extra string.
     */
    private data class PaymentPage(val url: String, val data: String, val key: String, val returnUrl: String)

    companion object {
        fun newInstance() = ClickAndCollectOrderDetailsFragment()

        /**
         * Builds the payment page fragment from the extra string startPayment sends with the
         * "WebViewPaymentFragment" tag.
         */
        fun paymentFragmentFrom(extraString: String): WebViewPaymentFragment {
            // Gson maps the JSON keys back onto the PaymentPage fields by name.
            val page = Gson().fromJson(extraString, PaymentPage::class.java)
            return WebViewPaymentFragment.newInstance(page.url, page.data, page.key, page.returnUrl)
        }

        /**
         * Both launchers read the order id from this extra.
         */
        private const val ORDER_ID_KEY = "orderId"
        private const val PAYMENT_RETURN_PATH = "cart/payment/return"

        // Result codes of the payment page and the payment result screens.
        private const val PAYMENT_FINISHED = 100
        private const val RETRY_PAYMENT = 101
        private const val GO_TO_HOME = 102
        private const val GO_TO_ORDERS = 103
        /**
         * Handled by paymentLauncher; it opens the failure screen.
         */
        private const val PAYMENT_PAGE_FAILED = 104
    }
}
