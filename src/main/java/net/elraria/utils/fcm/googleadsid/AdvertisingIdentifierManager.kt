package net.elraria.utils.fcm.googleadsid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdvertisingIdentifierManager {

    /**
     * Get device identifier with fallback strategy
     * 1. Try Google Advertising ID (GAID)
     * 2. Fallback to Android ID
     */
    fun getDeviceIdentifier(context: Context): String? {
        // Try to get GAID first
        val gaid = getGAID(context)
        if (gaid != null) {
            return gaid
        }

        // Fallback to Android ID if GAID is unavailable or user opted out
        val androidId = getAndroidId(context)

        return androidId ?: null
    }

    private fun getGAID(context: Context): String? {
        return try {
            // A blocking call. Any failure, including a call from the main thread, is caught below
            // and yields null.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

            // If user has opted out of ad tracking, return null
            if (adInfo.isLimitAdTrackingEnabled) {
                null
            } else {
                val aaid = adInfo.id
                // Also reject the all-zero GAID
                if (aaid == "00000000-0000-0000-0000-000000000000") null else aaid
            }
        } catch (_: Throwable) {
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Check if ad tracking is enabled for the user
     */
    fun isTrackingEnabled(context: Context): Boolean {
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A failed lookup is reported as tracking disabled.
            !adInfo.isLimitAdTrackingEnabled
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Get the type of identifier being used
     */
    fun getIdentifierType(context: Context): String {
        return when {
            // Looks the GAID up again, so the result can differ from an earlier
            // getDeviceIdentifier call.
            getGAID(context) != null -> "GAID"
            (getAndroidId(context) != null) -> "ANDROID_ID"
            else -> "None"
        }
    }
}
