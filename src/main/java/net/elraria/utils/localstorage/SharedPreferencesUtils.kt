package net.elraria.utils.localstorage

import android.content.Context
import android.content.SharedPreferences
import net.elraria.utils.Constants
import java.util.Locale

/**
 * Object for accessing SharedPreferences.
 *
 * This object provides methods for getting a SharedPreferences instance and retrieving
 * the selected language. It provides a thin layer of abstraction over the Android SharedPreferences API.
 *
 * Usage:
 *
 * ```
 * // Get a SharedPreferences instance
 * val sharedPreferences = SharedPreferencesUtils.getSharedPreferences(context)
 *
 * // Get the selected language
 * val language = SharedPreferencesUtils.getLanguageFromSharedPreferences(context)
 * ```
 *
 */
object SharedPreferencesUtils {

    /**
     * Method for getting the SharedPreferences instance.
     *
     * @param context The context in which the SharedPreferences are accessed.
     * @return The SharedPreferences instance.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        // Every helper reads this one file. Renaming it would lose all stored values.
        return context.getSharedPreferences(
            "selgrosSharedPreferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Method for getting the selected language.
     *
     * @param context The context in which the SharedPreferences are accessed.
     * @return The stored selected language.
     * Always non-null with fallback to the default locale country code if the stored value is null
     */
    fun getLanguageFromSharedPreferences(context: Context): String {
        val sharedPreferences = getSharedPreferences(context)

        // The default applies only when the key is absent. The Elvis covers the nullable platform
        // return type.
        return sharedPreferences.getString(
            "languageSelected",
            Locale.getDefault().country
        ) ?: Locale.getDefault().country
    }

    /**
     * Method for getting the country code of the selected language.
     *
     * @param context The context in which the SharedPreferences are accessed.
     * @return The country code of the selected language, or null if no language is stored.
     */
    fun getLanguageAsCountryCode(context: Context): String? {
        val languageFull: String? = getLanguageFull(context)
        // Returns null when no language is stored, unlike getLanguageFromSharedPreferences, which
        // falls back to the locale.
        return languageFull?.let { Constants.AppType.getCountryCode(it) }
    }

    private fun getLanguageFull(context: Context): String? {
        return getSharedPreferences(context).getString("languageSelected", null)
    }

    /**
     * Method for getting the URL of the app bar flag.
     *
     * @param context The context in which the SharedPreferences are accessed.
     * @return The stored flag URL, or an empty string if none is stored.
     */
    fun getAppBarFlagUrl(context: Context): String? {
        // Returns an empty string, not null, when nothing is stored.
        return getSharedPreferences(context).getString(
            "flagStaticPage",
            ""
        )
    }
}
