/*
 * Helpers that reset a WebView's scroll and react to finished page loads.
 */
package net.elraria.extensions

import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.scrollToTop() {
    scrollTo(0, 0)
}

fun WebView.setOnPageFinishedListener(onFinished: () -> Unit) {
    // Replaces any WebViewClient already set, along with its other overrides.
    webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            onFinished()
        }
    }
}
