/*
 * Shows a short toast from either a string, possibly null, or a string resource id.
 */
package net.elraria.extensions

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
fun Context.showToast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
