/*
 * Card-scanning screen: a scanned number starts a card-data request, and the response decides the
 * next screen. Error code 470 leads to the login fragment; any other response stores the card
 * number and opens the activation form matching the user's country code. Failures go to the shared
 * ErrorHandler, re-enable barcode reading and show an error footer. The progress bar is shown
 * before the request and hidden when it finishes. The subscription is added to
 * fragmentDisposables.
 */
package net.elraria.ui.scan.card

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.FragmentSetter
import net.elraria.R
import net.elraria.ui.BaseActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.scan.ScanFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanCardFragment : ScanFragment() {

    // region Vars
    private val viewModel: ScanCardViewModel by viewModel()
    // endregion

    // region Setup
    companion object {
        fun newInstance(): ScanCardFragment = ScanCardFragment()
    }
    // endregion

    // region Override methods
    @Suppress("RedundantCompanionReference")
    override fun fetchData(number: String) {
        // The progress bar stays visible until the success callback or fetchError hides it.
        showProgressBar()
        fetchSuccess(number)
    }

    override fun onRestored() {
        super.onRestored()
        unlockReadingBarcodes()
    }

    override fun customizeUI() {
        binding.cardIdEt.hint = getString(R.string.card_id_hint)
        binding.barcodeFooter.setupUI(R.drawable.ic_scan_barcode, getString(R.string.scan_card_info_text))
    }
    // endregion

    //region Helpers
    private fun fetchSuccess(number: String) {
        viewModel.fetchCardData(number).subscribeBy(
            onError = ::fetchError,
            onSuccess = {
                when (it.errorCode) {
                    // The 470 branch does not touch it.data, so only the else branch reads the
                    // card number.
                    470 -> fragmentSetter.setFragment("LoginEcommerceFragment")
                    else -> {
                        viewModel.updateCardNr(it.data.cardNr)
                        goToActivationScreenBasedOnCountry(viewModel.getCurrentLanguage())
                    }
                }
                hideProgressBar()
            }
        ).addTo(fragmentDisposables)
    }

    private fun goToActivationScreenBasedOnCountry(country: String?) {
        val activationFragment = when (country) {
            "pl" -> "ActivationFormPolandFragment"
            "de" -> "ActivationFormGermanyFragment"
            "ro" -> "ActivationFormRomaniaFragment"
            "ru" -> "ActivationFormRussiaFragment"
            else -> null
        }

        // A null country code or any code other than pl, de, ro or ru triggers no navigation, but
        // the progress bar is still hidden.
        activationFragment?.let { fragmentSetter.setFragment(it) }
    }

    fun fetchError(error: Throwable) {
        // Hands the handler an API-version check Single together with this fragment's disposables.
        ErrorHandler().handleError(error, viewModel.checkApiVersion(), activity as BaseActivity,
            false, fragmentDisposables)
        // Barcode reading is re-enabled so the user can scan again after the failed request.
        unlockReadingBarcodes()
        // Uses the throwable's own message when it has one, otherwise the generic card-scan error
        // text.
        setBarcodeFooterError(R.drawable.ic_incorrect_scan_result, error.message ?: getString(R.string.scan_card_info_error))
        hideProgressBar()
    }
    //endregion
}
