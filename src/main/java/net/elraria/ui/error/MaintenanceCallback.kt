/*
 * Receives each outcome ErrorHandler sorts a failed request into.
 */
package net.elraria.ui.error

interface MaintenanceCallback {

    fun onTimeoutError()

    fun onUnknownError()

    fun onReloginFailed()

    fun showErrorDialog(message: String)

    fun startMaintenanceBreak()
}
