/*
 * Chooses the Facebook app ID for the current language from production or test string resources,
 * and reinitializes the Facebook SDK when that ID changes.
 */
package net.elraria.facebook

import android.content.Context

import com.facebook.FacebookSdk

import javax.inject.Inject
import javax.inject.Singleton

import net.elraria.R
import net.elraria.extensions.getStringByLocale
import net.elraria.extensions.isProductionFlavor
import net.elraria.utils.LanguageManager

@Singleton
class FacebookSdkManager @Inject constructor(
    private val context: Context,
    private val languageManager: LanguageManager
) {

    fun setFacebookAppId() {
        // With no country code, the SDK is left untouched.
        languageManager.getLanguageAsCountryCode()?.let { country ->
            val id = if ("production".isProductionFlavor()) {
                context.getStringByLocale(R.string.facebook_app_id_prod, country)
            } else {
                context.getStringByLocale(R.string.facebook_app_id_test, country)
            }
            // Skips setup when the SDK already runs with this ID. The ID is set before
            // sdkInitialize so that initialization uses it.
            if (!FacebookSdk.isInitialized() || FacebookSdk.getApplicationId() != id) {
                FacebookSdk.setApplicationId(id)
                FacebookSdk.sdkInitialize(context)
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                FacebookSdk.fullyInitialize()
            }
        }
    }
}
