package net.elraria

import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import net.elraria.ui.main.MainActivity
import net.elraria.ui.restart.ProcessPhoenix
import net.elraria.ui.tutorial.OnboardingActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Issue 7: a first run goes through the tutorial, the terms and the store choice to home; a second start goes straight home. */
class FirstStartTest : AppTest() {
    @Test
    fun firstRunChoosesStoreAndSecondStartOpensHome() {
        val onboarding = launch(OnboardingActivity::class.java)
        val next = onboarding.findViewById<View>(R.id.tutorial_next_button)
        next.performClick()
        onboarding.findViewById<ViewPager>(R.id.tutorial_view_pager).currentItem = 5 // swiped to the last page
        idle()
        next.performClick() // "skip tutorial" opens the terms
        val terms = shown(onboarding, "regulations").findViewById<WebView>(R.id.terms_of_use_content)
        waitUntil("terms loaded") { shadowOf(terms).lastLoadDataWithBaseURL != null }
        // The web engine's part: the page finished, then the user scrolled it to its bottom
        shadowOf(terms).webViewClient.onPageFinished(terms, null)
        WebView::class.java.getDeclaredMethod("onOverScrolled", Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(terms, 0, 800, false, true)
        onboarding.findViewById<View>(R.id.accept_terms_button).performClick()

        val hallIntent = shadowOf(app).nextStartedActivity
        val halls = follow(hallIntent, WrapperActivity::class.java)
        tap(halls.window.decorView, "Kraków Zabłocie")
        assertTrue(halls.isFinishing)
        shadowOf(onboarding).receiveResult(hallIntent, shadowOf(halls).resultCode, null)
        val main = follow(shadowOf(app).nextStartedActivity, MainActivity::class.java) as MainActivity
        shown(main, "HomeFragment")
        waitUntil("LAUNCH recorded") { backend.records("analytics").any { it.toString().contains("LAUNCH") } }
        assertEquals("2", backend.records("analytics").first { it.toString().contains("LAUNCH") }["_hall"].asString)

        val again = launch(MainActivity::class.java) as MainActivity
        assertEquals("HomeFragment", again.currentFragmentTag)
    }

    /** Back from the onboarding opens the country step (this build offers only Poland: BuildConfig.HIDE_LANGUAGE);
     *  saving it renews the push token and restarts the app for the country's base URL. */
    @Test
    fun countryStepSavesTheCountryAndRestartsTheApp() {
        val onboarding = launch(OnboardingActivity::class.java)
        onboarding.onBackPressed()
        val countries = follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        tap(countries.window.decorView, countries.getString(R.string.change_language_option_poland))
        countries.findViewById<View>(R.id.save_button).performClick()
        // Firebase's own server calls (out of reach here) must fail before the token requests go on
        started(ProcessPhoenix::class.java, 60_000)
        val prefs = app.getSharedPreferences("selgrosSharedPreferences", 0)
        assertTrue(prefs.getString("firebaseToken", "")!!.startsWith(prefs.getString("firebaseInstanceId", null) + ":"))
    }
}
