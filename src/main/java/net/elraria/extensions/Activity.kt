/*
 * Activity helpers for a title-less two-button alert dialog, for hiding or showing the soft
 * keyboard of the focused view, and for lazily read, type-checked intent extras.
 */
package net.elraria.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

fun Activity.showAlertDialog(
  @StringRes message: Int,
  @StringRes positiveButtonText: Int,
  positiveButtonListener: DialogInterface.OnClickListener,
  @StringRes negativeButtonText: Int,
  negativeButtonListener: DialogInterface.OnClickListener,
)
{
  AlertDialog.Builder(
    this,
    R.style.MaterialComponents_Dialog
  )
    .setMessage(message)
    .setPositiveButton(positiveButtonText, positiveButtonListener)
    .setNegativeButton(negativeButtonText, negativeButtonListener)
    .create()
    .apply {
      // Requested after create but before show, while the dialog's content is not yet installed,
      // because window features must be set before that.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    .show()
}

fun Activity.hideSoftKeyboard()
{
  // Without a focused view there is no window token to use, so nothing happens.
  this.currentFocus?.let { currentFocusedView ->
    (this.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { im ->
      im.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }
  }
}

fun Activity.showSoftKeyboard()
{
  this.currentFocus?.let { currentFocusedView ->
    (this.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { im ->
      im.showSoftInput(currentFocusedView, 0)
    }
  }
}

inline fun <reified T> Activity.extra(key: String, default: T) = lazy {
  // Evaluated on first read; a missing key or a value of another type gives default.
  val value = intent?.extras?.get(key)
  if (value is T) value else default
}
