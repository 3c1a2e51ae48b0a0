/*
 * Reads the device ANDROID_ID and whether this app's notifications are enabled, both through the
 * injected application context.
 */
package net.elraria.utils

import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

class DeviceUtils(
  private val applicationContext: Context
) {
  fun readDeviceId(): String? =
    Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

  fun isShowNotificationsAllowed() =
    NotificationManagerCompat.from(applicationContext.applicationContext).areNotificationsEnabled()
}
