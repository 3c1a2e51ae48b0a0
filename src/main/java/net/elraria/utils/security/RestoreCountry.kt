/*
 * Moves a country value from a separate private preferences file into the languageSelected key of
 * the preferences from SharedPreferencesUtils. restoredSelectedCountry copies a non-empty old
 * value and then removes it from the old file. restoredPolandCountry writes "pl" only when no
 * language is set yet. All writes use apply, so they are saved asynchronously.
 */
package net.elraria.utils.security

import android.content.Context
import android.content.SharedPreferences
import net.elraria.utils.localstorage.SharedPreferencesUtils

class RestoreCountry(
    val context: Context
) {

    companion object {
        private const val COUNTRY = "country"
    }
    private val oldSharedPreferences by lazy {
        context.getSharedPreferences("selgros", Context.MODE_PRIVATE)
    }
    private val newSharedPreferences: SharedPreferences =
        SharedPreferencesUtils.getSharedPreferences(context)

    /**
     * If the old value is "de", languageSelected becomes "de", replacing any current value, and
     * the old key is removed. An empty old value changes nothing.
     */
    fun restoredSelectedCountry() {
        if (country != "") {
            val editor = newSharedPreferences.edit()
            editor.putString("languageSelected", country).apply()
            clearData()
        }
    }

    fun restoredPolandCountry() {
        if (actualCountry == "") {
            val editor = newSharedPreferences.edit()
            editor.putString("languageSelected", "pl").apply()
            clearData()
        }
    }

    private fun clearData() {
        oldSharedPreferences.edit().remove(COUNTRY).apply()
    }

    /**
     * A missing key and a null value both read as "", so checking against "" covers both cases.
     */
    private val actualCountry: String
        get() = newSharedPreferences.getString("languageSelected", "") ?: ""

    private val country: String
        get() = oldSharedPreferences.getString(COUNTRY, "") ?: ""
}
