/*
 * Callback fired once all comparison data for the current codes has downloaded.
 */
package net.elraria.ui.compare

interface OnDownloadListener {
    fun onDataDownloaded()
}
