package net.elraria

import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import androidx.recyclerview.widget.RecyclerView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

class HomeTest : AppTest() {
    /** The shipped data with the products section moved to the top and the calendar section dropped. */
    override fun dataFile(): Path {
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).asJsonObject
        val title = { section: com.google.gson.JsonElement -> section.asJsonObject["title"].asString }
        val home = com.google.gson.JsonArray()
        data.getAsJsonArray("home").filter { title(it) != "Kalendarz" }.sortedBy { title(it) != "Hity tygodnia" }.forEach(home::add)
        data.add("home", home)
        return Files.createTempFile("data", ".json").also { Files.writeString(it, data.toString()) }
    }

    @Test
    fun homeListsTheDataFilesSectionsInOrderWithTheirTitles() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val home = shown(main, "HomeFragment")
        val titles = listOf("Hity tygodnia", "Twoje kupony", "Gazetki", "Gazetka online")
        waitUntil("the home sections") { "Gazetka online" in texts(home) }
        assertEquals(titles, texts(home).filter { it in titles + "Kalendarz" })
    }

    /** Issue 11: the rotator's BANNER item opens its banner list (`banners/1`); its DETAILS item opens that banner's
     *  details (`banners/details/2`). */
    @Test
    @Config(qualifiers = "h1200dp")
    fun rotatorOpensItsBannerListAndBannerDetails() {
        onboarded()
        val main = launch(MainActivity::class.java)
        rotatorItem(main, 0).performClick()
        waitUntil("the banner list") { "Wiosenne okazje" in texts(shown(main, "HomeBannerFragment")) }
        main.onBackPressed()
        rotatorItem(main, 1).performClick()
        val details = shown(main, "BannerDetailsFragment")
        waitUntil("the banner's details") { texts(details).any { "Opis akcji." in it } }
    }

    private fun rotatorItem(main: android.app.Activity, position: Int): android.view.View {
        var item: android.view.View? = null
        waitUntil("rotator item $position") {
            val rotator = shown(main, "HomeFragment").findViewById<RecyclerView?>(R.id.ratator_view)
            rotator?.scrollToPosition(position)
            item = rotator?.layoutManager?.findViewByPosition(position)
            item != null
        }
        return item!!
    }
}
