/*
 * Fragment helpers that change the host window's screen brightness, ask every card widget instance
 * to refresh, and look up views in the host activity. All of them do nothing without an attached
 * activity.
 */
package net.elraria.extensions

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import net.elraria.widgets.SelgrosCardWidgetProvider

private fun Fragment.setBrightness(brightness: Float)
{
  activity?.window?.let {
    val windowAttributes = it.attributes
    if (windowAttributes != null)
    {
      windowAttributes.screenBrightness = brightness
      // Reassigning notifies the window of the change; editing the fields alone does not apply it.
      activity?.window?.attributes = windowAttributes
    }
  }
}

fun Fragment.setBrightnessToSystemActual()
{
  // A negative value lets the window follow the system brightness setting.
  setBrightness(-1.0f)
}

fun Fragment.setBrightnessToMaximum()
{
  setBrightness(1.0f)
}

fun Fragment.updateCardWidget()
{
  if (isAdded && this.context != null)
  {
    val intent = Intent(requireContext(), SelgrosCardWidgetProvider::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    intent.putExtra(
      AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(requireContext())
        .getAppWidgetIds(
          ComponentName(
            requireContext().applicationContext,
            SelgrosCardWidgetProvider::class.java
          )
        )
    )
    activity?.sendBroadcast(intent)
  }
}

fun <T : View?> Fragment.findView(resId: Int): T?
{
  return activity?.let {
    return it.findViewById(resId)
  }
}
