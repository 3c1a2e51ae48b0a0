/*
 * Posts a smooth scroll by x and y after a delay.
 */
package net.elraria.extensions

import android.widget.ScrollView

fun ScrollView.smoothScrollWithDelay(delayInMs:Long, x: Int, y: Int) {
    postDelayed({ smoothScrollBy(x, y) }, delayInMs)
}
