/*
 * Shows a static HTML page in a WebView, with an optional title and, for one specific page key, a
 * vacation voucher percentage block. newInstance stores the key in arguments, and onViewCreated
 * starts the view model requests. Their results arrive on the main thread and update the binding.
 * Links tapped inside the page are sent to WebViewActivity instead of loading in place. When
 * loading finishes, the progress bar hides and a host implementing TermsLoadedListener is handed
 * the web view.
 */
package net.elraria.ui.termsofuse

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.text.SimpleDateFormat
import java.util.Locale

import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.databinding.FragmentTermsOfUseBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.dto.staticPage.StaticPageDetailsData
import net.elraria.models.dto.staticPage.VacationPercentageData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.webview.WebViewActivity

class TermsOfUseFragment : BaseFragment() {

    companion object {
        private const val TERMS_OF_USE_KEY = "TERMS_OF_USE_KEY"

        fun newInstance(termsOfUseUrl: String): TermsOfUseFragment {
            val fragment = TermsOfUseFragment()
            val args = Bundle()

            args.putString(TERMS_OF_USE_KEY, termsOfUseUrl)
            fragment.arguments = args

            return fragment
        }
    }

    private val viewModel by viewModel<TermsOfUseFragmentViewModel>()

    private var _binding: FragmentTermsOfUseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTermsOfUseBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone, while the fragment itself may live
        // on.
        _binding = null
    }

    private fun setFragmentContent() {
        // Missing arguments or a missing key give an empty string, which is still passed to
        // fetchStaticPageDetails.
        val pageUrl = arguments?.getString(TERMS_OF_USE_KEY) ?: ""
        // Only this exact key triggers the voucher request, which runs alongside the page fetch.
        // If the voucher request fails, the block is hidden and the page still loads.
        if (pageUrl == "urlop-marzen"){
            viewModel.fetchVacationVoucherDetails().subscribeBy(
                onSuccess = { showPercentageInfo(it.data) },
                onError = { hidePercentageInfo() }
            ).addTo(fragmentDisposables)
        }

        viewModel.fetchStaticPageDetails(pageUrl).subscribeBy(
            onSuccess = { response -> onFetchStaticPageDetailsSuccess(response.data) },
            onError = {
                hideProgressBar()
                ErrorHandler().handleError(it, viewModel.checkApiVersion(), disposables = fragmentDisposables,
                    callback = activity as BaseActivity)
            },
        ).addTo(fragmentDisposables)
    }

    private fun onFetchStaticPageDetailsSuccess(data: StaticPageDetailsData) {
        setTitleOrHide(title = data.title)

        val webView = binding.termsOfUseContent
        with(webView) {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            webViewClient = object : WebViewClient() {
                // Any request with a URL opens in WebViewActivity, and returning true keeps the
                // embedded view on the terms content. Only a null request falls back to default
                // handling.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val uri = request?.url
                    if (uri != null) {
                        startActivity(WebViewActivity.defaultIntent(webView.context, uri.toString()))
                        return true
                    }
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideProgressBar()
                    (activity as? TermsLoadedListener)?.onTermsLoaded(webView)
                }
            }

            isHorizontalScrollBarEnabled = false
            // The HTML comes from data.text and is encoded as UTF-8, with no base or history URL.
            loadDataWithBaseURL(
                null,
                data.text,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private fun setTitleOrHide(title: String) = with(binding) {
        // An empty title hides both the title and the divider; a non-empty title shows both.
        when (!title.isEmpty()) {
            true -> {
                termsOfUseTitle.visible()
                termsOfUseTitle.text = title
                divider.visible()
            }
            false -> {
                termsOfUseTitle.gone()
                divider.gone()
            }
        }
    }

    private fun hideProgressBar() = with(binding) {
        progressBar.gone()
    }

    private fun showPercentageInfo(vacationPercentageData: VacationPercentageData) {
        with(binding) {
            vacationVoucherPercentage.visible()
            // The value is converted to an integer and suffixed with a percent sign; for example,
            // 15 becomes "15%".
            val percentage = "${vacationPercentageData.percentage.toInt()}%"
            val title = getString(
                R.string.vacation_voucher_percentage,
                formatVacationPercentageDate(vacationPercentageData),
                (percentage)
            )

            val spannableString = SpannableString(title)
            // The first case-sensitive match of the percentage text in the formatted title marks
            // the span. If the date part contained the same characters earlier, that earlier match
            // would be the one styled.
            val percentageTextStart = title.indexOf(percentage, 0, false)
            val percentageEndIndex = percentageTextStart + percentage.length

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), percentageTextStart, percentageEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // With dip set to true, 16 is read as density-independent pixels.
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true), percentageTextStart, percentageEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            this.vacationVoucherPercentageText.text = spannableString
            // The note formats alcoholPercent the same way as the main percentage.
            this.vacationVoucherPercentageNote.text = getString(
                R.string.vacation_voucher_percentage_note,
                "${vacationPercentageData.alcoholPercent.toInt()}%"
            )
        }
    }

    /**
     * Reorders a year-month-day string into day.month.year with dots. parse throws on input that
     * does not match the pattern, and the !! asserts a non-null result.
     */
    private fun formatVacationPercentageDate(vacationPercentageData: VacationPercentageData): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startDate = dateFormat.parse(vacationPercentageData.date)
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(startDate!!)
    }

    private fun hidePercentageInfo() {
        binding.vacationVoucherPercentage.gone()
    }
}
