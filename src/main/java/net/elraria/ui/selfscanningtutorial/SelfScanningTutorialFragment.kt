/*
 * Shows a self-scanning tutorial whose title and HTML body are fetched through the view model and
 * rendered in a WebView. It also offers a button that opens a deep link built from the user's card
 * number. The progress bar stays visible from the start of each fetch until the WebView finishes
 * loading or the fetch fails. On failure the error goes to ErrorHandler together with an
 * API-version check. Rx subscriptions are collected in fragmentDisposables.
 */
package net.elraria.ui.selfscanningtutorial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.subscribeBy

import net.elraria.databinding.FragmentSelfScanningTutorialBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.setOnPageFinishedListener
import net.elraria.extensions.visible
import net.elraria.models.dto.staticPage.StaticPageDetailsData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfScanningTutorialFragment : BaseFragment() {

    private val viewModel : SelfScanningTutorialViewModel by viewModel()

    private var _binding: FragmentSelfScanningTutorialBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if used before onCreateView sets _binding
     * or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSelfScanningTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showBackButton()
        setupUi()
        fetchStaticPage()
    }

    /**
     * Repeats the back button and the page fetch but does not call setupUi again.
     */
    override fun onRestored() {
        showBackButton()
        fetchStaticPage()
    }

    private fun setupUi() {
        binding.goToSelfScanningButton.setOnClickListener {
            val cardNrObservable = viewModel.getCardNrObservable()
            // Observe once: the observer removes itself after the first value
            cardNrObservable.observe(this, object : Observer<String?> {
                override fun onChanged(cardNr: String?) {
                    // A null card number launches nothing, yet the observer is still removed
                    // below, so one click gives at most one launch.
                    cardNr?.let {
                        val intent = Intent(Intent.ACTION_VIEW,
                            viewModel.getDeepLinkUri(cardNr))
                        startActivity(intent)
                    }
                    cardNrObservable.removeObserver(this)
                }
            })
        }
    }

    /**
     * Each call shows the progress bar again and adds a new subscription, so repeated restores
     * start repeated fetches.
     */
    private fun fetchStaticPage() {
        binding.progressBar.visible()
        viewModel.fetchStaticPageDetails()
            .subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    onStaticPageResponseSuccess(it.data)
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun onStaticPageResponseSuccess(staticPage: StaticPageDetailsData) {
        with(binding) {
            tutorialTitle.text = staticPage.title
            // The progress bar is hidden only when the WebView reports the page finished, not when
            // the response arrives.
            tutorialStaticPage.setOnPageFinishedListener {
                binding.progressBar.gone()
            }
            // With a null base URL and history URL the HTML loads as a standalone document, and
            // the MIME type names UTF-8 so the text is decoded with that charset.
            tutorialStaticPage.loadDataWithBaseURL(
                null,
                staticPage.text,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }

    private fun handleError(ex: Throwable) {
        binding.progressBar.gone()
        // The host activity must be a BaseActivity or the cast fails. The version-check Single is
        // passed without being subscribed here, and its handling is left to ErrorHandler.
        ErrorHandler().handleError(
            error = ex,
            single = viewModel.checkApiVersion(),
            callback = activity as BaseActivity,
            disposables = fragmentDisposables
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        fun newInstance(): SelfScanningTutorialFragment {
            return SelfScanningTutorialFragment()
        }
    }
}
