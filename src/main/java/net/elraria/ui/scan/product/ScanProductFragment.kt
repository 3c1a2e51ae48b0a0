/*
 * Turns a scanned or typed product code into navigation. A code that is a URL opens an external
 * browser. Any other code is fetched through the view model, and success leads to the product
 * screen, or to the compare screen in compare mode. Logged-out users are checked and counted
 * against a scan limit kept by the view model, and a LiveData observer set up in customizeUI keeps
 * the login flag current. A product id passed in the arguments is fetched during setup and then
 * cleared, so it is not fetched again. A failed fetch vibrates, re-enables barcode reading and
 * shows the error message in the footer.
 */
package net.elraria.ui.scan.product

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.extensions.distinct
import net.elraria.models.dto.product.ProductData
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.ui.BaseActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.scan.ScanFragment
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ScanProductFragment : ScanFragment() {

    internal val viewModel by viewModel<ScanProductViewModel>()

    /**
     * Set when a URL is handed to the browser; onPause then resets the barcode value once and
     * lowers the flag, so the reset happens once per browser launch.
     */
    private var resetScannedValue = false
    /**
     * Starts false and changes only in the observer in observeUserStatus, so scans made before the
     * first status arrives are limit-checked and counted as logged-out scans.
     */
    private var isUserLoggedIn = false
    /**
     * Changed only through setCompareMode; when true, a successful fetch adds the code to the
     * compare list instead of opening the product screen, and the notification icon is left
     * unchanged.
     */
    private var compareProductMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors from the config request are only logged, and the subscription is disposed with
        // fragmentDisposables.
        fetchConfig()
    }

    private fun fetchConfig() {
        viewModel.fetchConfig()
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(fragmentDisposables)
    }

    override fun customizeUI() {
        binding.cardIdEt.hint = getString(R.string.product_number)
        showNotificationIcon()
        binding.barcodeFooter.setupUI(R.drawable.ic_scan_barcode,
            getString(R.string.scan_barcode_hint),
            R.drawable.ic_scan_qr,
            getString(R.string.scan_qr_hint))
        observeUserStatus()
        arguments?.let {
            val productId = it.getString(PRODUCT_ID_KEY, null)
            // A missing or empty id skips the fetch; for example, newInstance() with its default
            // stores "", and nothing is requested.
            productId?.takeIf { id -> id.isNotEmpty() }?.let { product ->
                showProgressBar()
                viewModel.fetchProductDetails(product)
                    .subscribeBy(
                        onSuccess = {
                            fragmentSetter.setFragmentWithData("ProductFragment", product)
                            hideProgressBar()
                        },
                        onError = {
                            handleError(it)
                            hideProgressBar()
                        }
                    ).addTo(fragmentDisposables)
                // The arguments are cleared right after subscribing, not after the result, so the
                // id is consumed even if the fetch later fails.
                it.clear()
            }
        }
    }

    override fun onRestored() {
        super.onRestored()
        unlockReadingBarcodes()
        showNotificationIcon()
    }

    override fun onResume() {
        super.onResume()
        showNotificationIcon()
    }

    private fun showNotificationIcon() {
        if (compareProductMode) return
        (activity as? BaseActivity)?.run {
            showNotificationIcon(containsNewIds)
        }
    }

    private fun observeUserStatus() {
        viewModel.observableUserStatus.distinct
            .observe(this, Observer {
                it?.let {
                    // Only CURRENTLY_LOGGED_IN, matched by its status value, counts as logged in;
                    // a null emission keeps the previous value.
                    isUserLoggedIn = UserStatus.CURRENTLY_LOGGED_IN.status == it.status
                }
            })
    }

    override fun onPause() {
        super.onPause()
        manageLastScannedBarcode()
    }

    private fun manageLastScannedBarcode() {
        if (resetScannedValue) {
            resetBarcodeValue()
            resetScannedValue = false
        }
    }

    override fun fetchData(number: String) {
        // Only logged-out users are checked here, so a logged-in user is never blocked, whatever
        // the stored count.
        if (!isUserLoggedIn && viewModel.isScanLimitReached()) {
            showInfoFragment("SCAN_LIMIT_REACHED")
            return
        }

        showProgressBar()
        // URL codes skip the product lookup entirely and go to the browser.
        if (viewModel.isWebViewRequired(number)) {
            // Reading is unlocked at once because no fetch result will come back to unlock it.
            unlockReadingBarcodes()
            resetScannedValue = true
            try {
                startActivity(prepareWebBrowserIntent(number))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.server_unknown_error_message, Toast.LENGTH_LONG).show()
            }
            // The progress bar is hidden after WEB_BROWSER_DELAY whether or not a browser was
            // found.
            hideProgressBar(WEB_BROWSER_DELAY)
        } else {
            viewModel.fetchProductDetails(number)
                .subscribeBy(
                    onSuccess = { fetchProductSuccess(number, it.data) },
                    onError = { fetchProductError(it) }
                ).addTo(fragmentDisposables)
        }
    }

    private fun fetchProductSuccess(eanNumber: String, data: ProductData) {
        VibratorManager.vibrateAscending(context)

        // Each nested observer removes itself after its first call, so a successful fetch is
        // reported at most once. A null card number adds no status observer, and a null status
        // sends nothing. A logged-in user's scan records the scan date and sends the card number;
        // any other status sends an empty card number.
        viewModel.run {
            // Observe the card number and user status once to report the scan
            observableCardNr.observe(this@ScanProductFragment, object : Observer<String?> {
                override fun onChanged(cardNr: String?) {
                    cardNr?.let {
                        observableUserStatus.observe(this@ScanProductFragment, object : Observer<UserStatus?> {
                            override fun onChanged(status: UserStatus?) {
                                status?.let {
                                    if (status == UserStatus.CURRENTLY_LOGGED_IN) {
                                        saveProductScanDate()
                                        Analytics.sendScanEvent(context, cardNr, eanNumber)
                                    } else Analytics.sendScanEvent(context, "", eanNumber)
                                }
                                observableUserStatus.removeObserver(this)
                            }
                        })
                    }
                    observableCardNr.removeObserver(this)
                }
            })
            // The product is saved at once, without waiting for the observers above to report the
            // scan.
            saveProduct(data)
        }

        data.productId.toString().let { productId ->
            if (compareProductMode) {
                viewModel.addCompareCode(productId)
                fragmentSetter.setFragment("CompareFragment")
            } else fragmentSetter.setFragmentWithData("ProductFragment", productId, false)
        }
        hideProgressBar()

        // Only successful logged-out fetches raise the count; failed fetches and URL codes do not.
        if (!isUserLoggedIn) viewModel.incrementScanCount()
    }

    private fun fetchProductError(error: Throwable) {
        VibratorManager.vibrateDescending(context)

        if (showKeyboardOnFail) showSoftKeyboard()
        handleError(error)
        unlockReadingBarcodes()
        setBarcodeFooterError(errorDrawable = R.drawable.ic_incorrect_scan_result, errorMessage = error.message)
        hideProgressBar()
    }

    private fun handleError(error: Throwable) {
        ErrorHandler().run {
            // The version-check Single and fragmentDisposables are handed to ErrorHandler, which
            // subscribes to them while handling the error.
            handleError(error, viewModel.checkApiVersion(), activity as BaseActivity, false, fragmentDisposables)
        }
    }

    private fun prepareWebBrowserIntent(value: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(value)
        }
    }

    fun setCompareMode(value: Boolean) {
        compareProductMode = value
    }

    private fun showInfoFragment(tag: String) {
        requireActivity().run {
            if (this is MainActivity) setCurrentFragment(tag)
        }
    }

    companion object {

        /**
         * With the default, the arguments hold an empty id, which customizeUI does not fetch.
         */
        fun newInstance(productId: String = ""): ScanProductFragment {
            val fragment = ScanProductFragment()
            val bundle = Bundle().apply {
                putString(PRODUCT_ID_KEY, productId)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Key under which newInstance stores the product id and customizeUI reads it.
         */
        private const val PRODUCT_ID_KEY = "productIdKey"

        /**
         * Delay passed to hideProgressBar after the browser intent is started.
         */
        private const val WEB_BROWSER_DELAY = 3000L
    }
}
