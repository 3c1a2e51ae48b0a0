/*
 * Callbacks for the two failure outcomes of a page load: a timeout or a main-frame error.
 */
package net.elraria.ui.webview

interface LoadingPageListener {
    fun onPageLoadingTimeout()
    fun onPageNotLoadedProperly()
}
