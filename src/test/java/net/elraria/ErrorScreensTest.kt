package net.elraria

import android.net.ConnectivityManager
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The maintenance, update and offline screens, and a popup of the data file. */
class ErrorScreensTest : AppTest() {
    @get:Rule
    val test = TestName()

    /** For the update test, the shipped data with the version check asking for a critical update. */
    override fun dataFile(): Path? {
        if (test.methodName != "criticalUpdateShowsTheUpdateScreen") return null
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).asJsonObject
        data.getAsJsonObject("apiVersion").addProperty("update", "CRITICAL")
        return Files.createTempFile("data", ".json").also { Files.writeString(it, data.toString()) }
    }

    @Test
    fun badGatewayWithFailingVersionCheckShowsMaintenanceBreak() {
        onboarded()
        shown(launch(MainActivity::class.java), "HomeFragment")
        backend.forceStatus("home", 502)
        backend.forceStatus(".", 502)
        val main = launch(MainActivity::class.java) as MainActivity
        val info = shown(main, "MAINTENANCE_BREAK")
        assertTrue(texts(info).contains(main.getString(R.string.maintanace_break)))
    }

    /** Neither the toolbar, the bottom bar's tabs nor back lead past a critical update; back offers the exit. */
    @Test
    fun criticalUpdateShowsTheUpdateScreen() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        val update = shown(main, "CRITICAL_UPDATE")
        waitUntil("Home's notifications answer") { main.containsNewIds } // asked for before the update replaced Home
        idle()
        assertEquals(0, main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.size()) // no bell, nor any item
        val bar = main.findViewById<android.view.View>(R.id.bottom_navigation_bar)
        for (tab in listOf(R.id.offer_item, R.id.coupons_item, R.id.card_item, R.id.scan_item, R.id.menu_item)) {
            bar.findViewById<android.view.View>(tab).takeIf { it.isShown }?.performClick() // as a user can tap it
            idle()
            assertEquals("CRITICAL_UPDATE", main.currentFragmentTag)
            assertTrue(update.isShown)
        }
        main.onBackPressed()
        idle()
        assertEquals("CRITICAL_UPDATE", main.currentFragmentTag)
        assertTrue(update.isShown)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun popupShowsOnceOnItsScreen() {
        onboarded()
        val first = launch(MainActivity::class.java)
        waitUntil("the popup") { "Witamy!" in texts(shown(first, "IncomingPopupDialogFragment")) }
        val second = launch(MainActivity::class.java) as MainActivity
        waitUntil("the home sections") { "Gazetka online" in texts(shown(second, "HomeFragment")) }
        idle(500)
        assertNull(second.supportFragmentManager.findFragmentByTag("IncomingPopupDialogFragment"))
    }

    /** The host takes the network away and gives it back, telling the registered network callbacks as the system does. */
    @Test
    fun offlineScreenShowsWhileTheNetworkIsGone() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        shown(main, "HomeFragment")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo

        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.toList().forEach { it.onLost(network) }
        val offline = shown(main, "NO_CONNECTION")
        assertTrue(texts(offline).contains(main.getString(R.string.connection_timeout)))

        connectivity.setActiveNetworkInfo(online)
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network) }
        waitUntil("home again") { main.currentFragmentTag == "HomeFragment" }
        assertTrue(main.supportFragmentManager.findFragmentByTag("NO_CONNECTION")!!.isHidden)
        assertEquals(false, main.supportFragmentManager.findFragmentByTag("HomeFragment")!!.isHidden)
    }

    /** The network comes back while the app is in the background, when its callback is unregistered: back in front, it leaves the offline screen. */
    @Test
    fun offlineScreenIsLeftWhenTheNetworkCameBackInTheBackground() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        shown(main, "HomeFragment")
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        shown(main, "NO_CONNECTION")

        controllers[main]!!.pause().stop()
        shadowOf(manager).setActiveNetworkInfo(online)
        controllers[main]!!.restart().resume()
        waitUntil("home again") { main.currentFragmentTag == "HomeFragment" }
    }
}
