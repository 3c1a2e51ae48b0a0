/*
 * One interface over a spinner field's views, so both spinner bindings are handled alike; the
 * static binding supplies no progressBar.
 */
package net.elraria.extensions

import android.content.Context
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

interface SpinnerBindingProvider {
    val context: Context
    val spinner: Spinner
    val progressBar: ProgressBar?
    val fieldRequiredTv: TextView
    val layout: ConstraintLayout
}
