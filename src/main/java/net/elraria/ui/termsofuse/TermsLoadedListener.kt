/*
 * Hook a host activity may implement to receive the loaded terms web view.
 */
package net.elraria.ui.termsofuse

import net.elraria.ui.webview.SelgrosWebView

interface TermsLoadedListener {
    fun onTermsLoaded(webView: SelgrosWebView)
}
