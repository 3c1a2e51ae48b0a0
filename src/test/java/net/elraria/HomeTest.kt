package net.elraria

import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import net.elraria.external.stories.cache.StoryProgressManager
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView

class HomeTest : AppTest() {
    private val dataFile: Path = Files.createTempFile("data", ".json").also { it.toFile().deleteOnExit() }

    /** The shipped data with the products section moved to the top and the calendar section dropped. */
    override fun dataFile(): Path = writeHome { home -> home.filter { title(it) != "Kalendarz" }.sortedBy { title(it) != "Hity tygodnia" } }

    private fun title(section: com.google.gson.JsonElement) = section.asJsonObject["title"].asString

    /** Writes the data file with the shipped home sections as [sections] makes them. */
    private fun writeHome(sections: (List<com.google.gson.JsonElement>) -> List<com.google.gson.JsonElement>): Path {
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).asJsonObject
        val home = com.google.gson.JsonArray()
        sections(data.getAsJsonArray("home").toList()).forEach(home::add)
        data.add("home", home)
        return dataFile.also { Files.writeString(it, data.toString()) }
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

    /** The rotator's BANNER item opens its banner list (`banners/1`); its DETAILS item opens that banner's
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
        waitUntil("the banner's details, as plain text") { "Opis akcji." in texts(details) }
    }

    /** The story of the STORIES section opens in the story viewer on its first page; a tap on the viewer's right side
     *  shows the next page (the viewer keeps the shown page in its progress). That last page, to which the data gives
     *  no duration, ends by itself after a few seconds and the viewer closes. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun storyOpensInTheViewerAndATapOnItsRightSideShowsTheNextPage() {
        onboarded()
        val main = launch(MainActivity::class.java) as FragmentActivity
        shown(main, "HomeFragment")
        val progress = StoryProgressManager.getInstance(app)
        var story: SemanticsNode? = null
        waitUntil("the story in the STORIES section") { frames(); story = composed(main.window.decorView, "Kawa tygodnia"); story != null }
        val thumbnail = story!!.boundsInWindow.center
        touch(main.window.decorView, thumbnail.x, thumbnail.y)
        shown(main, "StoryDialog")
        waitUntil("the story's first page") { progress.getProgress("1") == 0 }
        val viewer = (main.supportFragmentManager.findFragmentByTag("StoryDialog") as DialogFragment).dialog!!.window!!.decorView
        touch(viewer, viewer.width * 0.75f, viewer.height / 2f)
        waitUntil("the story's second page") { progress.getProgress("1") == 1 }
        waitUntil("the viewer closed by itself") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); main.supportFragmentManager.findFragmentByTag("StoryDialog") == null }
    }

    /** A section taken out of the data file goes from home when home is pulled to refresh. The refresh starts
     *  when the spinner's animation ends, which needs drawn frames: native graphics with the host's draw traversals. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sectionRemovedFromTheDataFileGoesOnPullToRefresh() {
        ShadowView.setUseRealDrawTraversals(true)
        try {
            onboarded()
            val main = launch(MainActivity::class.java)
            val home = shown(main, "HomeFragment")
            waitUntil("the home sections") { texts(home).containsAll(listOf("Twoje kupony", "Gazetka online")) }
            writeHome { sections -> sections.filter { title(it) !in listOf("Kalendarz", "Twoje kupony") } }
            backend.reload()
            val refresh = home.findViewById<View>(R.id.swipe_refresh_layout)
            val down = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f))
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, refresh.width / 2f, y, 0).let { refresh.dispatchTouchEvent(it); it.recycle() }
            waitUntil("the coupons section gone") { frames(); "Twoje kupony" !in texts(home) }
            assertTrue("Gazetka online" in texts(home))
        } finally {
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    /** Lets the clock run for a frame's animations and the Compose frames. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The Compose element under [root] that shows [text] (merged with its clickable parent). */
    private fun composed(root: View, text: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (SemanticsProperties.Text in node.config && node.config[SemanticsProperties.Text].any { it.text == text }) node
            else node.children.firstNotNullOfOrNull(::find)
        return when (root) {
            is ViewRootForTest -> find(root.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { composed(root.getChildAt(it), text) }
            else -> null
        }
    }

    /** A finger put down and lifted at ([x], [y]) of the window whose root is [window]. */
    private fun touch(window: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50))
            MotionEvent.obtain(down, time, action, x, y, 0).let { window.dispatchTouchEvent(it); it.recycle() }
        frames()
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
