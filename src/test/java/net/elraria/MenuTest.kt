/*
 * Checks where the Menu tab's items lead when the app runs under Robolectric against the test
 * backend. The destinations covered are a static page in WrapperActivity, an address in
 * WebViewActivity, the store screen with its map and a change of store, and the self-scan intro
 * with its outgoing link. Each test launches MainActivity and opens the menu through the menu_item
 * view. It then follows the activities the app starts and polls with waitUntil, because the
 * backend's answers arrive asynchronously. The store change is proven by the push and analytics
 * requests the backend recorded, not only by the screen.
 */
package net.elraria

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import java.security.MessageDigest
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test here runs on a screen 1200dp high.
 */
@Config(qualifiers = "h1200dp")
class MenuTest : AppTest() {

    /** The Menu tab lists the backend's items and terms in order; a STATIC item shows its page. */
    @Test
    fun menuListsItemsAndOpensStaticPage() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_item).performClick()
        val menu = shown(main, "MenuFragment")
        // Order matters: the expected rows are listed top to bottom as the menu must show them.
        val titles = listOf("Moja hala", "Kontakt", "Moje zamówienia", "Promocja wiosenna", "Jak kupować", "Strona sklepu",
            "Regulamin", "Polityka prywatności", "Dane osobowe")
        // Other texts in the menu are filtered out, so the equality checks both that every title
        // is present and that they appear in this order; a missing or reordered row keeps the wait
        // polling.
        waitUntil("the menu") { texts(menu).filter { it in titles } == titles }
        tap(menu, "Jak kupować")
        // The WrapperActivity intent that MainActivity started is turned into the running page
        // activity.
        val page = follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        waitUntil("the page's title") { "Zasady sprzedaży" in texts(page) }
        // The shadow keeps the last HTML given to loadDataWithBaseURL; if nothing was loaded, html
        // is null and the !! below fails with the null shown in the message.
        val html = shadowOf(page.findViewById<WebView>(R.id.terms_of_use_content)).lastLoadDataWithBaseURL?.data
        assertTrue("$html", html!!.contains("Sprzedaż dla klientów z kartą."))
    }

    /** An INTERNAL URL item opens the app's web view on its address. */
    @Test
    fun urlItemOpensTheWebView() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_item).performClick()
        tap(shown(main, "MenuFragment"), "Strona sklepu")
        val web = follow(started(WebViewActivity::class.java), WebViewActivity::class.java)
        val view = shown(web, "WebViewFragment").findViewById<WebView>(R.id.web_view)
        // The expected address is the backend's base URL with the relative path appended directly,
        // with no separator added between them.
        assertEquals(backend.url() + "web/rules-of-sale", shadowOf(view).lastLoadedUrl)
    }

    /** A first run chooses Kraków; "Moja hala" shows it with its map, and choosing Gdańsk there moves the push
     *  registration and the next requests to that store. */
    @Test
    fun myStoreShowsItsDetailsAndAnotherStoreIsChosen() {
        val main = firstRunWithStore("Kraków Zabłocie")
        main.findViewById<View>(R.id.menu_item).performClick()
        tap(shown(main, "MenuFragment"), "Moja hala")
        val hall = shown(main, "MyHallFragment")
        waitUntil("Kraków's details") {
            texts(hall).containsAll(listOf("Kraków Zabłocie", "ul. Kupiecka 2\n30-000 Kraków", "Pn-Sb 6:00-22:00", "Informacja", "+48121000002"))
        }
        // The map request is read from the tag Glide puts on the view; its string form must carry
        // the static map URL, whose centre and marker are both 50.05,19.96.
        val map = hall.findViewById<View>(R.id.my_hall_map).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        assertTrue(map, map.contains("staticmap?center=50.05,19.96&") && map.contains("markers=color:red%7C50.05,19.96&key=AIza"))
        // No push registration names hall 3 yet, so the later wait proves that choosing Gdańsk
        // caused it.
        assertTrue(backend.records("push").none { it.toString().contains("\"_hall\":\"3\"") })

        val edit = hall.findViewById<View>(R.id.my_hall_edit)
        waitUntil("the edit button") { edit.isShown }
        edit.performClick()
        val listIntent = started(WrapperActivity::class.java)
        val list = follow(listIntent, WrapperActivity::class.java)
        // The store list is tapped through the wrapper's whole window rather than through a named
        // fragment.
        tap(list.window.decorView, "Gdańsk Port")
        assertTrue(list.isFinishing)
        // Robolectric does not pass results between activities by itself, so the list's result
        // code is handed back to MainActivity for the same intent, with no data.
        shadowOf(main).receiveResult(listIntent, shadowOf(list).resultCode, null)
        waitUntil("Gdańsk's details") { "ul. Portowa 3\n80-000 Gdańsk" in texts(hall) }
        waitUntil("the push registration under Gdańsk") { backend.records("push").any { it.toString().contains("\"_hall\":\"3\"") } }
        // Switching to the offer tab makes the app send its HOME event, which must now carry hall
        // 3.
        main.findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.offer_item).performClick()
        waitUntil("HOME sent under Gdańsk") {
            backend.records("analytics").any { it.toString().contains("\"HOME\"") && it.toString().contains("\"_hall\":\"3\"") }
        }
    }

    /** The menu's self-scan item shows the intro page; its button hands the logged-in customer's hashed card number to the
     *  self-scanning app's link. */
    @Test
    fun selfScanShowsItsIntroAndHandsOverTheCard() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        // The tab is looked up inside the bottom bar because menu rows share the menu_item id.
        main.findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.menu_item).performClick()
        tap(shown(main, "MenuFragment"), "Samoskanowanie")
        val intro = shown(main, "SelfScanningTutorialFragment")
        val page = intro.findViewById<WebView>(R.id.tutorial_static_page)
        waitUntil("the intro page") { shadowOf(page).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Skanuj produkty podczas zakupów."))
        assertTrue("Samoskanowanie" in texts(intro))
        intro.findViewById<View>(R.id.go_to_self_scanning_button).performClick()
        idle()
        // This takes the next intent started through the application since the last one read;
        // idle() above lets the click's work finish first.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://links.example/dl/app?memberId=${sha256("1000000001")}&tandemMemberId=${sha256("100000000")}",
            link.dataString)
    }

    /**
     * The bytes of s are hashed with SHA-256 and each byte is written as two lowercase hex digits,
     * so 32 bytes give 64 characters; a negative byte such as -1 formats as "ff", not "-1".
     */
    private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
