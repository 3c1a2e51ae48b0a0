package net.elraria

import android.view.View
import android.webkit.WebView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen: the list lays out only the rows that fit, and its three bulletin rows carry 300x200 images. */
@Config(qualifiers = "h1200dp")
class BulletinsTest : AppTest() {
    @Test
    fun flyerShowsItsPageAndBulletinListOpensOneInTheViewer() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        val home = shown(main, "HomeFragment")
        waitUntil("the flyer card") { "Gazetka tygodniowa" in texts(home) }
        home.findViewById<View>(R.id.flyer_card).performClick()
        val flyer = shown(main, "FlyerDetailFragment")
        waitUntil("the flyer page") { "Kawa" in texts(flyer) }
        assertEquals(listOf("Gazetka tygodniowa", "Kawa", "Napoje"), texts(flyer).filter { it in listOf("Gazetka tygodniowa", "Kawa", "Napoje") }.distinct())

        flyer.findViewById<View>(R.id.close_button).performClick()
        idle()
        home.findViewById<View>(R.id.bulletins_section_view_more_tv).performClick()
        val list = shown(main, "BulletinFragment")
        waitUntil("the bulletins listed") { "Gazetka następna" in texts(list) }
        // Dates as the Polish locale shows them: 2025-01-01..2030-12-31 and 2031-01-01..2031-01-14
        assertEquals(
            listOf("Current offers", "Gazetka Food", "śr., 01.01 - wt., 31.12", "Gazetka Non-Food", "śr., 01.01 - wt., 31.12",
                "Upcoming offers", "Gazetka następna", "śr., 01.01 - wt., 14.01"),
            texts(list.findViewById(R.id.bulletins_rv)).filter { it.startsWith("Gazetka") || it.endsWith(" offers") || " - " in it }
        )

        tap(list, "Gazetka Food")
        val viewer = shown(main, "BulletinViewerFragment")
        assertEquals(
            "https://docs.google.com/viewer?url=${backend.url()}files/bulletin-101.pdf",
            shadowOf(viewer.findViewById<WebView>(R.id.bulletin_web_view)).lastLoadedUrl
        )
    }
}
