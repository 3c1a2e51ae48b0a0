/*
 * Compares the app version saved in private preferences with a fixed value, reports an update only
 * when an older value was saved, then stores the fixed value.
 */
package net.elraria.utils

import android.content.Context

object AppUpdateUtils {

    private const val KEY_LAST_VERSION = "last_app_version"

    fun hasAppUpdated(context: Context): Boolean {
        val sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val lastSavedVersion = sharedPrefs.getString(KEY_LAST_VERSION, null)
        // On a first run, nothing is saved yet, so the result is false.
        val hasAppUpdated = lastSavedVersion != null && lastSavedVersion != "435"

        if (lastSavedVersion != "435") {
            sharedPrefs.edit().apply {
                putString(KEY_LAST_VERSION, "435")
                apply()
            }
        }

        return hasAppUpdated
    }

}
