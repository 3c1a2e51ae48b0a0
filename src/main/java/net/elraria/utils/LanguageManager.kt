/*
 * Stores the chosen language under one SharedPreferences key and derives a country code from it
 * through Constants.AppType, returning null when no language has been saved.
 */
package net.elraria.utils

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageManager @Inject constructor(
    private val sharedPreferences: SharedPreferences
){

    fun getLanguageAsCountryCode() : String? =
        getLanguageFull()?.let { Constants.AppType.getCountryCode(it) }

    fun getLanguageFull() : String? {
        return sharedPreferences.getString("languageSelected", null)
    }

    fun updateLanguage(language: String){
        // commit writes synchronously, and its success flag is discarded.
        sharedPreferences.edit().putString("languageSelected", language).commit()
    }
}
