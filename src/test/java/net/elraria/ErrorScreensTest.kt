package net.elraria

import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName

/** Issue 21: the maintenance and update screens, and a popup of the data file. */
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

    @Test
    fun criticalUpdateShowsTheUpdateScreen() {
        onboarded()
        shown(launch(MainActivity::class.java), "CRITICAL_UPDATE")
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
}
