/*
 * Stops the refresh animation by clearing the refreshing flag.
 */
package net.elraria.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.hideIndicator() {
    isRefreshing = false
}
