/*
 * Builds a home-screen card widget for every given widget id. The language saved in shared
 * preferences picks the labels, and JSON widget data stored in a separate shared preferences file
 * picks the content. onUpdate reads the data once, fills the labels, then takes one of two paths,
 * setupForLoggedUser or setupForNotLoggedUser. Both paths call setupVisibility to switch between
 * the logged, not-logged and no-barcode sections, and both attach the same PendingIntent that
 * opens MainActivity.
 */
package net.elraria.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.Gson
import java.util.Locale
import net.elraria.R
import net.elraria.extensions.getStringByLocale
import net.elraria.models.dto.cardwidget.WidgetData
import net.elraria.ui.main.MainActivity
import net.elraria.utils.ContextWrapper
import net.elraria.utils.localstorage.SharedPreferencesUtils

/**
 * Implementation of App Widget functionality.
 */
class SelgrosCardWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Without a context nothing is updated at all.
        if (context != null) {
            // Each removeSuffix strips only an exact trailing match, in the order written, before
            // the remaining value is used as the language code.
            val language = SharedPreferencesUtils.getLanguageFromSharedPreferences(context)
                .removeSuffix("-test")
                .removeSuffix("-test-DEV")
                .removeSuffix("-test-UAT")
            val wrappedContext = ContextWrapper.wrap(context, language)

            // This changes the default locale for the whole process, not just for this widget.
            Locale.setDefault(Locale(language, ""))

            // Read once and shared by every widget id in the loop.
            val widgetData = getWidgetData(wrappedContext)
            appWidgetIds?.forEach { appWidgetId ->
                val views = RemoteViews(wrappedContext.packageName, R.layout.widget_selgros_card)
                // When no country code is stored, the labels keep the text from the layout.
                SharedPreferencesUtils.getLanguageAsCountryCode(context)?.let {
                    views.setTextViewText(
                        R.id.widget_card_title,
                        wrappedContext.getStringByLocale(R.string.your_card, it)
                    )
                    views.setTextViewText(
                        R.id.widget_desc,
                        wrappedContext.getStringByLocale(R.string.card_widget_get_access, it)
                    )
                    views.setTextViewText(
                        R.id.go_to_login_page_button,
                        wrappedContext.getStringByLocale(R.string.sign_in, it)
                    )
                    views.setTextViewText(
                        R.id.no_barcode_text_view,
                        wrappedContext.getStringByLocale(R.string.your_card_will_appear_here, it)
                    )
                }
                // A null userStatus counts as not logged in, the same as null data.
                if (widgetData != null && widgetData.userStatus?.isUserLogged() == true) {
                    setupForLoggedUser(wrappedContext, views, appWidgetId, widgetData)
                } else {
                    setupForNotLoggedUser(views, wrappedContext)
                }

                // If the manager is null, the prepared views are built but never pushed.
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
    }

    private fun setupForLoggedUser(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        widgetData: WidgetData
    ) {
        // An empty barcode shows only the "card will appear here" text and attaches no click
        // action.
        if (widgetData.barcode != "") {
            setupVisibility(remoteViews, View.VISIBLE, View.GONE, View.GONE)

            remoteViews.setTextViewText(
                R.id.card_number,
                widgetData.cardNr
            )

            // Glide decodes the barcode bytes asynchronously, and the target then pushes the
            // bitmap into R.id.barcode for this widget id.
            val appWidgetTarget =
                AppWidgetTarget(context, R.id.barcode, remoteViews, appWidgetId)
            Glide.with(context)
                .asBitmap()
                .load(widgetData.getBarcodeAsByteArray())
                .into(appWidgetTarget)

            remoteViews.setOnClickPendingIntent(R.id.barcode, getWidgetPendingIntent(context))
        } else {
            setupVisibility(remoteViews, View.GONE, View.GONE, View.VISIBLE)
        }
    }

    private fun setupForNotLoggedUser(remoteViews: RemoteViews, context: Context) {
        setupVisibility(remoteViews, View.GONE, View.VISIBLE, View.GONE)
        remoteViews.setOnClickPendingIntent(
            R.id.go_to_login_page_button,
            getWidgetPendingIntent(context)
        )
    }

    private fun getWidgetPendingIntent(context: Context): PendingIntent? {
        // Request code 0 and an identical intent give every widget the same PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java).putExtra(
                "SHOW_CARD_FRAGMENT",
                true
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getWidgetData(context: Context?): WidgetData? {
        val sharedPreferences = context?.getSharedPreferences("selgrosSharedPreferences", Context.MODE_PRIVATE)
        // Gson returns null for an empty or null string, so a missing key leads onUpdate to the
        // not-logged layout.
        return Gson().fromJson(sharedPreferences?.getString("widgetDataKey", ""), WidgetData::class.java)
    }

    /**
     * Example: the logged-in case with a barcode passes VISIBLE, GONE, GONE, so only the card
     * content is shown.
     */
    private fun setupVisibility(
        remoteViews: RemoteViews,
        loggedVisibility: Int,
        notLoggedVisibility: Int,
        noBarcodeVisibility: Int
    ) {
        remoteViews.setViewVisibility(R.id.content_logged, loggedVisibility)
        remoteViews.setViewVisibility(R.id.content_not_logged, notLoggedVisibility)
        remoteViews.setViewVisibility(R.id.no_barcode_text_view, noBarcodeVisibility)
    }
}
