package net.elraria

import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {
    @Test
    fun homeListsTheSectionsInOrderWithTheirTitles() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val home = shown(main, "HomeFragment")
        val titles = listOf("Kalendarz", "Twoje kupony", "Hity tygodnia", "Gazetki", "Gazetka online")
        waitUntil("the home sections") { "Gazetka online" in texts(home) }
        assertEquals(titles, texts(home).filter { it in titles })
    }
}
