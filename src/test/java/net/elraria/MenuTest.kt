package net.elraria

import android.view.View
import android.webkit.WebView
import net.elraria.ui.main.MainActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "h1200dp")
class MenuTest : AppTest() {

    /** The Menu tab lists the backend's items and terms in order; a STATIC item shows its page. */
    @Test
    fun menuListsItemsAndOpensStaticPage() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_item).performClick()
        val menu = shown(main, "MenuFragment")
        val titles = listOf("Moja hala", "Kontakt", "Moje zamówienia", "Promocja wiosenna", "Jak kupować", "Strona sklepu",
            "Regulamin", "Polityka prywatności", "Dane osobowe")
        waitUntil("the menu") { texts(menu).filter { it in titles } == titles }
        tap(menu, "Jak kupować")
        val page = follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        waitUntil("the page's title") { "Zasady sprzedaży" in texts(page) }
        val html = shadowOf(page.findViewById<WebView>(R.id.terms_of_use_content)).lastLoadDataWithBaseURL?.data
        assertTrue("$html", html!!.contains("Sprzedaż dla klientów z kartą."))
    }
}
