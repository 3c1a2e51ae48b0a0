package net.elraria

import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 21: with the home answering 502 and the version check failing, the maintenance screen shows. */
class ErrorScreensTest : AppTest() {
    @Test
    fun badGatewayWithFailingVersionCheckShowsMaintenanceBreak() {
        onboarded()
        shown(launch(MainActivity::class.java), "HomeFragment") // a returning user: the app has its user
        backend.forceStatus("home", 502)
        backend.forceStatus(".", 502)
        val main = launch(MainActivity::class.java) as MainActivity
        val info = shown(main, "MAINTENANCE_BREAK")
        assertTrue(texts(info).contains(main.getString(R.string.maintanace_break)))
    }
}
