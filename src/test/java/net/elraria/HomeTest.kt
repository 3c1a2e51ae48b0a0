package net.elraria

import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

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
}
