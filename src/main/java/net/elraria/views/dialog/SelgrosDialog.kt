/*
 * Helper that builds and shows alert dialogs: a progress dialog, an exit confirmation, an info
 * message and error messages with an OK button. Each method creates a fresh builder and shows the
 * dialog at once. Only createProgressDialog returns its dialog, so the caller can dismiss it
 * later.
 */
package net.elraria.views.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import net.elraria.views.R

class SelgrosDialog {

    fun createProgressDialog(context: Context?): AlertDialog = AlertDialog.Builder(context)
        .setView(R.layout.progress_dialog)
        .create()
        .apply {
            // Not cancelable, so back presses and outside touches cannot close it; only dismissing
            // the returned dialog removes it.
            setCancelable(false)
            show()
        }

    fun exitAppDialog(activity: AppCompatActivity) {
        getDefaultBuilder(activity)
            .setMessage(R.string.exit_dialog_message)
            .setPositiveButton(R.string.exit_dialog_positive_button) { _, _ -> activity.finish() }
            .setNegativeButton(R.string.exit_dialog_negative_button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun infoDialog(context: Context?, message: Int) {
        getDefaultBuilder(context).setMessage(message)
            .setPositiveButton(R.string.exit_dialog_positive_button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The OK button has no listener, so tapping it only closes the dialog.
     */
    fun showErrorDialog(context: Context, message: String?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(R.string.ok, null)
            .show()
    }

    fun showErrorDialog(context: Context, message: String?, clickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(R.string.ok, clickListener)
            .show()
    }

    fun showErrorDialog(context: Context, title: String?, message: String?, clickListener: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.ok, clickListener)
            .show()
    }

    /**
     * The exit and info dialogs use this builder to share the MaterialComponents dialog style; the
     * error dialogs use the context's default theme.
     */
    fun getDefaultBuilder(activity: Context?) : AlertDialog.Builder {
        return AlertDialog.Builder(activity, R.style.MaterialComponents_Dialog)
    }

}
