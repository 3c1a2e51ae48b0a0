/*
 * Shows one URL in a WebView inside a fragment and hands PDF, mail, app-store and intent links to
 * other screens or apps. newInstance puts the URL into the arguments, setupUI reads it, and
 * prepareUrl sends PDF addresses through an online document viewer. The migration address is
 * opened with a POST form built from the user that the view model observes. Every other address
 * loads with a plain GET. The web client reports back through LoadingPageListener: a timeout shows
 * a dialog that finishes the activity, and a badly loaded page is reopened the same way it was
 * first opened.
 */
package net.elraria.ui.webview

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.Observer
import net.elraria.R
import net.elraria.databinding.FragmentWebViewBinding
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseFragment
import net.elraria.utils.security.EncryptData
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URISyntaxException
import java.net.URLEncoder

class WebViewFragment : BaseFragment(), LoadingPageListener, DialogInterface.OnClickListener {

    private var _binding: FragmentWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding
        get() = _binding!!

    /**
     * Created in setupUI, so onDestroyView and the listener callbacks rely on onViewCreated having
     * already run.
     */
    private lateinit var loadingWebClient: LoadingWebClient

    private val viewModel: WebViewViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    /**
     * Raw URL from the arguments, or empty when none was passed; both the first load and the
     * reload path read it through prepareUrl.
     */
    private var urlToLoad = ""

    /**
     * Set on the first migration POST so that onPageNotLoadedProperly can resend the same form
     * body.
     */
    private var migrationPostData: ByteArray? = null

    /**
     * Any button of the try-later dialog closes the whole host activity.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity?.finish()
    }

    private fun showDialog() {
        SelgrosDialog().getDefaultBuilder(context)
            .setMessage(R.string.try_later)
            .setPositiveButton(R.string.exit_dialog_positive_button, this)
            .show()
    }

    override fun onPageLoadingTimeout() {
        showDialog()
        loadingWebClient.clearListeners()
        binding.webView.loadUrl(CLEAR_URL) // stops loading the current page
    }

    override fun onPageNotLoadedProperly() {
        val postData = migrationPostData
        // The page is resent as a POST only once the migration form exists; before the user has
        // arrived, the same URL falls back to a GET.
        if (urlToLoad == RO_MIGRATION_URL && postData != null) {
            binding.webView.postUrl(prepareUrl(), postData)
        } else {
            binding.webView.loadUrl(prepareUrl())
        }
    }

    override fun onDestroyView() {
        _binding = null
        loadingWebClient.clearListeners()
        super.onDestroyView()
    }

    private fun setupUI() {
        // A missing argument leaves an empty string, which prepareUrl returns unchanged.
        urlToLoad = arguments?.getString(URL_KEY) ?: ""
        loadingWebClient = object : LoadingWebClient(binding.progressBar) {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL keeps the default WebView behaviour.
                if (request?.url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                val sendTo = request.url.toString();

                if (isPDF(sendTo) || sendTo.startsWith(MAIL_URL)) {
                    context?.apply {
                        startActivity(WebViewActivity.defaultIntent(requireContext(), request.url.toString()))
                    }
                } else if (sendTo.startsWith(GOOGLE_PLAY_URL) || sendTo.startsWith(INTENT_URL)) {
                    try {
                        // Parses the link into an Intent; with component and selector cleared,
                        // only its action, data and categories choose the target app.
                        val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                        // links coming from web content may only open browsable activities
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent);
                    } catch (err: URISyntaxException) {
                        SelgrosDialog().infoDialog(context, R.string.server_unknown_error_message)
                        return true;
                    } catch (e: ActivityNotFoundException) {
                        // No app handles the link, so the dialog takes the place of navigation and
                        // the return below still consumes the request.
                        SelgrosDialog().infoDialog(activity, R.string.missing_navigation_app)
                    }
                } else {
                    // Any other URL loads inside this WebView.
                    return super.shouldOverrideUrlLoading(view, request);
                }

                return true;
            }
        }.also {
            it.setLoadingPageListener(this)
        }

        binding.webView.apply {
            webViewClient = loadingWebClient
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                allowContentAccess = true
                domStorageEnabled = true
            }
            isScrollbarFadingEnabled = false

            // The migration page stays unloaded until the user LiveData emits.
            if (urlToLoad == RO_MIGRATION_URL) {
                val observable = viewModel.observableUser

                // the migration page gets the user's data as a POST form, once
                observable.observe(this@WebViewFragment, object : Observer<UserEntity?> {
                    override fun onChanged(user: UserEntity?) {
                        // A null user builds no form, and the observer is removed anyway, so no
                        // later emission posts the page.
                        user?.let {
                            // Builds form-urlencoded pairs; the login is decrypted with its stored
                            // IV before it is encoded.
                            val postData = "" +
                                "mail=${URLEncoder.encode(EncryptData.decrypt(user.login, user.loginIV), "UTF-8")}" +
                                "&card=${URLEncoder.encode(user.cardNr, "UTF-8")}" +
                                "&first=${URLEncoder.encode(user.name, "UTF-8")}" +
                                "&last=${URLEncoder.encode(user.lastname, "UTF-8")}"

                            migrationPostData = postData.toByteArray()
                            this@apply.postUrl(prepareUrl(), postData.toByteArray())
                        }
                        // Removing the observer after the first emission keeps later user updates
                        // from posting the form again.
                        observable.removeObserver(this)
                    }
                })
            } else {
                this@apply.loadUrl(prepareUrl())
            }
        }
    }

    fun prepareUrl(): String {
        return if (isPDF(urlToLoad)) {
            "$GOOGLE_DOCS_VIEWER_URL$urlToLoad"
        } else {
            urlToLoad
        }
    }

    /**
     * Matches only a trailing .pdf or .PDF, so .Pdf, or a query string after the extension, is not
     * treated as a PDF.
     */
    fun isPDF(url: String): Boolean {
        return Regex("\\.(pdf|PDF)$").containsMatchIn(url)
    }

    companion object {
        private const val URL_KEY = "url"
        private const val GOOGLE_DOCS_VIEWER_URL = "https://docs.google.com/viewer?url="

        private const val MAIL_URL = "mailto:"
        private const val GOOGLE_PLAY_URL = "https://play.google"
        private const val INTENT_URL = "intent://"

        private const val CLEAR_URL = "about:blank"

        /**
         * Compared by exact string equality with the argument to choose the POST path.
         */
        const val RO_MIGRATION_URL = "https://www.shop.example/app/migrate"

        /**
         * A fragment built without this method has no arguments and so gets an empty URL.
         */
        fun newInstance(url: String) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(URL_KEY, url)
                }
            }
    }
}
