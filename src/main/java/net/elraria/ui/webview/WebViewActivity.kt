/*
 * Hosts web content for a URL passed as an intent extra. defaultIntent builds the launch intent.
 * onCreate inflates the layout, binds the included toolbar and calls setupUi. setupUi hands a
 * mailto URL to an email app and loads any other URL through setFragmentWithData.
 */
package net.elraria.ui.webview

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import net.elraria.FragmentSetter
import net.elraria.databinding.ActivityWebviewBinding
import net.elraria.databinding.ToolbarBinding
import net.elraria.ui.BaseActivity

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var toolbarBinding: ToolbarBinding

    companion object {
        private const val URL_TO_LOAD = "urlToLoadKey"
        private const val MAIL_URL = "mailto:"

        /**
         * With a null url, setupUi skips loading entirely and only the toolbar is set up.
         */
        fun defaultIntent(context: Context, url: String? = null): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_TO_LOAD, url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = ToolbarBinding.bind(binding.customToolbar.root)
        setupUi()
    }

    private fun setupUi() {
        setToolbar()
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        showBackButton()
        intent.getStringExtra(URL_TO_LOAD)?.let { url ->
            if (url.startsWith(MAIL_URL)) {
                // MailTo.parse pulls the recipient part out of the mailto URL, and that part
                // becomes the data of a SENDTO intent.
                val to = MailTo.parse(url).to
                emailCreation(to)
            } else {
                setFragmentWithData("WebViewFragment", url)
            }
        }
    }

    private fun emailCreation(addresses: String) {
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", addresses, null)
        }.run {
            // If no app handles SENDTO, the activity stays open with nothing loaded. Otherwise it
            // starts the email app and closes itself.
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
                finish()
            }
        }
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = false
}
