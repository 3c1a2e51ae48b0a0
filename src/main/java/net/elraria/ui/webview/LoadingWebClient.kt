/*
 * Shows and hides a progress bar while a WebView loads, and reports a timeout or a main-frame
 * error to a registered listener. The first onPageStarted shows the bar and starts a single
 * ten-second timer. onPageCommitVisible or onPageFinished then mark the page loaded and hide the
 * bar. Once loaded or timeout is set, every later callback does nothing, and neither flag is ever
 * reset, so one client instance tracks one load. Calling clearListeners releases the listener and
 * stops the timer.
 */
package net.elraria.ui.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import timber.log.Timber
import java.util.concurrent.TimeUnit

open class LoadingWebClient(private val progressBar: ProgressBar) : WebViewClient() {
    private var loaded: Boolean = false
    private var timeStarted: Boolean = false
    private var timeout: Boolean = false
    private var disposable: Disposable? = null
    private var listener: LoadingPageListener? = null

    companion object {
        const val PDF_PREFIX = "https://docs.google.com/viewer?url="
        const val PDF_REGEX = """\.(pdf|PDF)$"""
        private const val TIMEOUT_MS = 10_000L
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!timeout && !loaded) {
            startTimer()
            progressBar.visible()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.tag("LOADING_WEBVIEW_CLIENT").d("onPageFinished with url: $url")
        if (view?.title == "") view?.reload()
        if (!timeout && !loaded) {
            loaded = true
            checkIfPageLoaded()
        }
    }

    private fun checkIfPageLoaded() {
        if (!loaded) listener?.onPageNotLoadedProperly() else progressBar.gone()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (!timeout && !loaded) {
            loaded = true
            progressBar.gone()
        }
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        // Only main-frame failures count, so errors for subresources such as images leave the bar
        // and the timer untouched.
        if (!timeout && !loaded && request?.isForMainFrame == true) {
            loaded = false
            progressBar.gone()
            listener?.onPageNotLoadedProperly()
        }
    }

    private fun startTimer() {
        // timeStarted stops repeated onPageStarted calls, such as those from redirects, from
        // stacking extra timers.
        if (!timeStarted && !timeout) {
            disposable = Observable.timer(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(::doOnTimeout)
                .subscribe()
            timeStarted = true
        }
    }

    /**
     * Runs on the main thread after TIMEOUT_MS. If the page is already loaded by then, it returns
     * at once. Otherwise it hides the bar, notifies the listener, and sets timeout so that all
     * later page callbacks are ignored.
     */
    private fun doOnTimeout() {
        if (loaded) return
        progressBar.gone()
        listener?.onPageLoadingTimeout()
        timeout = true
    }

    fun setLoadingPageListener(listener: LoadingPageListener) {
        this.listener = listener
    }

    fun clearListeners() {
        this.listener = null
        disposable?.dispose()
    }
}
