/*
 * Shows a bulletin page in a WebView and offers to save files that the page hands to its download
 * listener. The page address comes in through setURL; a PDF address is wrapped in the Google Docs
 * viewer before loading. The loading client reports failures and timeouts back through
 * LoadingPageListener, which triggers a reload or an exit dialog. A download runs in three steps:
 * the listener stores URL, content disposition and MIME type, a confirmation dialog follows, and a
 * storage permission check or request precedes the DownloadManager call. The page address and the
 * pending download details are kept in the saved state, so the permission round trip works after
 * the fragment is recreated.
 */
package net.elraria.ui.bulletin.viewer

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import net.elraria.R
import net.elraria.databinding.FragmentBulletinViewerBinding
import net.elraria.extensions.showAlertDialog
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.webview.LoadingPageListener
import net.elraria.ui.webview.LoadingWebClient
import net.elraria.utils.fcm.Analytics
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BulletinViewerFragment : BaseFragment(), LoadingPageListener, DialogInterface.OnClickListener {

    private val viewModel by sharedViewModel<BulletinViewerViewModel>()
    private var _binding: FragmentBulletinViewerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared when the view
     * goes away.
     */
    private val binding get() = _binding!!
    private lateinit var loadingWebClient: LoadingWebClient
    private var url = ""

    /**
     * These three are always set together by the download listener and read later by downloadFile,
     * after the confirmation dialog or the permission result.
     */
    private lateinit var downloadUrl: String
    private lateinit var contentDisposition: String
    private lateinit var mimeType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.also {
            url = it.getString(KEY_URL, url)
            val savedDownloadUrl = it.getString(KEY_DOWNLOAD_URL)
            val savedContentDisposition = it.getString(KEY_CONTENT_DISPOSITION)
            val savedMimeType = it.getString(KEY_MIME_TYPE)
            // The download details are restored only when all three were saved, matching the
            // all-or-nothing check in onSaveInstanceState.
            if (savedDownloadUrl != null && savedContentDisposition != null && savedMimeType != null) {
                downloadUrl = savedDownloadUrl
                contentDisposition = savedContentDisposition
                mimeType = savedMimeType
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL, url)
        if (::downloadUrl.isInitialized && ::contentDisposition.isInitialized && ::mimeType.isInitialized) {
            outState.putString(KEY_DOWNLOAD_URL, downloadUrl)
            outState.putString(KEY_CONTENT_DISPOSITION, contentDisposition)
            outState.putString(KEY_MIME_TYPE, mimeType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBulletinViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton()
        setupUI()
        sendCatalogueEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun sendCatalogueEvent() {
        val observableCardNr = viewModel.getObservableCardNr()
        // Observes the card number once, then unsubscribes
        observableCardNr.observe(this, object : Observer<Any?> {
            override fun onChanged(cardNr: Any?) {
                // A null first value still removes the observer, so no event is sent for that
                // screen.
                if (cardNr != null) {
                    Analytics.sendPromoCatalogueEvent(getActivity(), cardNr as String, url)
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupUI() {
        val progressBar = binding.progressBar
        loadingWebClient = LoadingWebClient(progressBar)
        loadingWebClient.setLoadingPageListener(this)
        val bulletinWebView: WebView = binding.bulletinWebView
        bulletinWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        bulletinWebView.setWebViewClient(loadingWebClient)
        bulletinWebView.settings.javaScriptEnabled = true
        bulletinWebView.loadUrl(prepareUrl())
        // Any URL containing "download" anywhere counts as a bulletin download; other downloads
        // are ignored.
        bulletinWebView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            if (url.contains(DOWNLOAD_PATH)) {

                this.downloadUrl = url
                this.contentDisposition = contentDisposition
                this.mimeType = mimeType

                onDownloadBulletin()
            }
        }
    }

    private fun onDownloadBulletin() {
        activity?.also {
            it.showAlertDialog(
                R.string.bulletin_download_description,
                R.string.bulletin_download_positive_button,
                { _, _ ->
                    tryToDownloadFile()
                },
                R.string.bulletin_download_negative_button,
                { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                },
            )
        }
    }

    private fun tryToDownloadFile() {
        context?.also {
            // With the permission already granted the file downloads at once; otherwise the result
            // arrives in onRequestPermissionsResult under request code 1.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadFile()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), DOWNLOAD_FILE_REQUEST_CODE)
            }
        }
    }

    private fun downloadFile() {
        // Derives the name from the Content-Disposition header, the URL and the MIME type, and the
        // file is saved under that name in the public Downloads folder.
        val fileName = URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType)
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri).apply {
            setMimeType(mimeType)
            setTitle(fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked; a denial or an empty result (a cancelled
        // request) leaves the download unstarted.
        if (requestCode == DOWNLOAD_FILE_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            downloadFile()
        }
    }

    override fun onDestroy() {
        // Detaches this fragment from the web client, which outlives the view but must not call
        // back after destruction.
        loadingWebClient.clearListeners()
        super.onDestroy()
    }

    fun setURL(url: String) {
        this.url = url
    }

    override fun onPageNotLoadedProperly() {
        // Retries the same address, including the viewer prefix for PDFs.
        binding.bulletinWebView.loadUrl(prepareUrl())
    }

    override fun onPageLoadingTimeout() {
        // The dialog's single button leads to onClick, which leaves the screen; the WebView is
        // switched to a blank page so the failed load stops showing.
        showDialog()
        loadingWebClient.clearListeners()
        binding.bulletinWebView.loadUrl(CLEAR_URL)
    }

    @SuppressLint("RestrictedApi")
    private fun showDialog() {
        SelgrosDialog().getDefaultBuilder(context)
            .setMessage(R.string.try_later)
            .setPositiveButton(
                R.string.exit_dialog_positive_button, this
            ).show()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (activity as BaseActivity).returnToPreviousFragment()
    }

    override fun shouldBeRemovedOnBackPress() = true

    // PDF files are opened through the Google Docs viewer
    private fun prepareUrl(): String {
        if (isPDF(url)) {
            return PDF_PREFIX + url
        }
        return url
    }

    private fun isPDF(url: String): Boolean {
        // The pattern is anchored at the end, so "a.pdf?v=1" and "a.Pdf" do not match and load
        // directly.
        val pdfRegex = PDF_REGEX.toRegex()
        return pdfRegex.containsMatchIn(url)
    }

    companion object {

        fun newInstance() = BulletinViewerFragment()

        private const val CLEAR_URL = "about:blank"
        private const val PDF_REGEX = "\\.(pdf|PDF)$"
        private const val PDF_PREFIX = "https://docs.google.com/viewer?url="
        private const val DOWNLOAD_PATH = "download"
        private const val DOWNLOAD_FILE_REQUEST_CODE = 1
        private const val KEY_URL = "bulletin_url"
        private const val KEY_DOWNLOAD_URL = "bulletin_download_url"
        private const val KEY_CONTENT_DISPOSITION = "bulletin_content_disposition"
        private const val KEY_MIME_TYPE = "bulletin_mime_type"
    }

}
