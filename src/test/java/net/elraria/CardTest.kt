package net.elraria

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import net.elraria.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import stubs.appwidget.OneWidgetService

class CardTest : AppTest() {
    @Test
    fun loggedInCardShowsTheNumberAndTheBarcodeTheBackendSent() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.card_item).performClick()
        val card = shown(main, "BarcodeFragment")
        val barcode = card.findViewById<ImageView>(R.id.barcode_iv)
        waitUntil("the card number and its barcode") { "1000000001" in texts(card) && barcode.drawable is BitmapDrawable }
        // the backend draws the barcode 1400x300, as the app asks; shown scaled to the screen's width
        val bitmap = (barcode.drawable as BitmapDrawable).bitmap
        assertEquals(1400.0 / 300, bitmap.width.toDouble() / bitmap.height, 0.05)
    }

    /** The home-screen widget, placed as a launcher does from the manifest, shows the card after login; its tap opens the card. */
    @Test
    fun cardWidgetShowsTheCardAfterLoginAndOpensIt() {
        onboarded()
        val main = launch(MainActivity::class.java)
        // the launcher's part: the app's widget provider and the initial layout its provider XML names
        val receiver = app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), PackageManager.GET_META_DATA).single().activityInfo
        val xml = receiver.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        while (xml.next() != XmlPullParser.START_TAG) Unit
        val layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        val manager = AppWidgetManager.getInstance(app)
        OneWidgetService.install(manager) // the host has one widget service
        val widgets = shadowOf(manager)
        @Suppress("UNCHECKED_CAST")
        val id = widgets.createWidget(Class.forName(receiver.name) as Class<out AppWidgetProvider>, layout)
        assertEquals(false, "1000000001" in texts(widgets.getViewFor(id)))

        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        shown(main, "LoginSuccess").findViewById<View>(R.id.result_next_button).performClick()
        waitUntil("the widget's card number and barcode") {
            val view = widgets.getViewFor(id)
            "1000000001" in texts(view) && view.findViewById<ImageView>(R.id.barcode).drawable is BitmapDrawable
        }
        // the launcher's tap sends the PendingIntent the barcode holds
        val tag = Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android")
        val tapped = widgets.getViewFor(id).findViewById<View>(R.id.barcode).getTag(tag) as PendingIntent
        val card = shown(follow(shadowOf(tapped).savedIntent, MainActivity::class.java), "BarcodeFragment")
        waitUntil("the card opened from the widget") { "1000000001" in texts(card) }
    }

    @After
    fun ownWidgetServices() = OneWidgetService.restore()

    /** The barcode screen shows the first card banner the backend sends (GET card/banner). */
    @Test
    fun cardScreenShowsTheCardBanner() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.card_item).performClick()
        val card = shown(main, "BarcodeFragment")
        waitUntil("the card banner") {
            val banner = card.findViewById<View>(R.id.bottom_banner_card)
            banner.isShown && banner.findViewById<ImageView>(R.id.bottom_banner)?.drawable is BitmapDrawable
        }
    }
}
