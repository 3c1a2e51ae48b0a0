package net.elraria

import android.view.View
import net.elraria.ui.main.MainActivity
import net.elraria.ui.restart.ProcessPhoenix
import net.elraria.ui.tutorial.OnboardingActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A first run goes through the tutorial, the terms and the store choice to home; a second start goes straight home. */
class FirstStartTest : AppTest() {
    @Test
    fun firstRunChoosesStoreAndSecondStartOpensHome() {
        firstRunWithStore("Kraków Zabłocie")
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
