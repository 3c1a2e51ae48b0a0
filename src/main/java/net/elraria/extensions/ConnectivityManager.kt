/*
 * True only when an active network exists and reports being connected.
 */
package net.elraria.extensions

import android.net.ConnectivityManager

fun ConnectivityManager.hasConnection(): Boolean
{
  return this.activeNetworkInfo?.isConnected == true
}
