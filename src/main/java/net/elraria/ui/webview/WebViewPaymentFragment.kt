/*
 * Shows a payment page in a WebView and hands its outcome back to the hosting activity.
 * newInstance stores a target URL, two values to post and a return URL prefix in the arguments.
 * Once the view exists, setupUI attaches a LoadingWebClient subclass and then loads a form that
 * posts the two values to the target URL. Navigating to an address that starts with the return
 * prefix ends the activity with result 100 and the orderId; the client's not-loaded and timeout
 * callbacks end it with result 104.
 */
package net.elraria.ui.webview

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar

import net.elraria.R
import net.elraria.ui.BaseFragment

class WebViewPaymentFragment : BaseFragment(), LoadingPageListener, DialogInterface.OnClickListener {

    /**
     * Assigned only in setupUI, so it must not be read before onViewCreated has run.
     */
    private lateinit var loadingWebClient: LoadingWebClient

    /**
     * Filled from the arguments in setupUI, which must happen before the form is built from it.
     */
    private var urlToLoad = ""

    /**
     * These keys must stay equal to the string literals used in newInstance, or the getters return
     * null and no page is loaded.
     */
    private val URL_KEY = "url"
    private val DATA_KEY = "dataKey"
    private val ENV_KEY = "envKey"
    private val RETURN_URL = "returnUrl"

    companion object {
        /**
         * Data and key default to null; if either is null the fragment later loads no page.
         */
        fun newInstance(
            url: String,
            data: String? = null,
            key: String? = null,
            returnUrl: String
        ): WebViewPaymentFragment {
            val fragment = WebViewPaymentFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("dataKey", data)
            args.putString("envKey", key)
            args.putString("returnUrl", returnUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity?.finish()
    }

    override fun onPageNotLoadedProperly() {
        finishWithFailureCode()
    }

    override fun onPageLoadingTimeout() {
        finishWithFailureCode()
    }

    /**
     * Both load-failure callbacks end here: the fragment detaches from the client, then finishes
     * with result code 104.
     */
    private fun finishWithFailureCode() {
        loadingWebClient.clearListeners()
        activity?.run {
            setResult(104)
            finish()
        }
    }

    override fun onDestroy() {
        loadingWebClient.clearListeners()
        super.onDestroy()
    }

    private fun setupUI() {
        urlToLoad = arguments?.getString(URL_KEY).orEmpty()
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        loadingWebClient = object : LoadingWebClient(progressBar) {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The prefix is matched with startsWith. For example, a request made of the prefix
                // followed by ?orderId=42 finishes with result 100 and orderId 42; without that
                // parameter the extra is null.
                val returnUrl = request?.url
                val urlBase = arguments?.getString(RETURN_URL)
                if (returnUrl != null && urlBase != null && returnUrl.toString()
                        .startsWith(urlBase)
                ) {
                    val orderId = returnUrl.getQueryParameter("orderId")
                    activity?.let {
                        val data = Intent()
                        data.putExtra("orderId", orderId)
                        it.setResult(100, data)
                        loadingWebClient.clearListeners()
                        it.findViewById<WebView>(R.id.web_view).stopLoading()
                        it.finish()
                    }
                    // Returning true keeps the WebView from opening the return address; any other
                    // URL returns false and loads normally.
                    return true
                }
                return false
            }
        }
        loadingWebClient.setLoadingPageListener(this)

        // JavaScript must stay enabled because the generated page submits its form from the body
        // onload handler.
        requireView().findViewById<WebView>(R.id.web_view).apply {
            webViewClient = loadingWebClient
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
            }
            isScrollbarFadingEnabled = false
        }
        // Runs last because it reads urlToLoad, which is set at the top of this method.
        loadMobilPay()
    }

    private fun loadMobilPay() {
        arguments?.let {
            val dataKey = it.getString(DATA_KEY)
            // Nothing is loaded unless both the data and env key arguments are present.
            dataKey?.let {
                val envKey = arguments?.getString(ENV_KEY)
                envKey?.let {
                    // Page that posts the payment data to the payment URL as soon as it loads
                    val data =
                        "<html><body onload='document.frmPaymentRedirect.submit()'>" +
                                "<form name=\"frmPaymentRedirect\" method=\"post\" action=\"" + TextUtils.htmlEncode(urlToLoad) + "\">" +
                                "    <input type=\"hidden\" name=\"env_key\" value=\"" + TextUtils.htmlEncode(envKey) + "\"/>" +
                                "    <input type=\"hidden\" name=\"data\" value=\"" + TextUtils.htmlEncode(dataKey) + "\"/>" +
                                "    <input type=\"submit\" style=\"display: none;\"/>" +
                                "</form>" +
                                "</body></html>"

                    // Every inserted value is HTML-escaped, so quotes in the URL or keys stay
                    // inside their attributes.
                    requireView().findViewById<WebView>(R.id.web_view).loadData(data, "text/html", "UTF-8")
                }
            }
        }
    }
}
