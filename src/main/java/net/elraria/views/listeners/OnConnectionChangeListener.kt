/*
 * Callback contract for reporting whether a connection is now established or lost.
 */
package net.elraria.views.listeners

interface OnConnectionChangeListener {
    fun onConnectionChange(connected: Boolean)
}
