package net.elraria

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen: the list lays out only the rows that fit, and its three bulletin rows carry 300x200 images. */
@Config(qualifiers = "h1200dp")
class BulletinsTest : AppTest() {
    private val dataFile: Path = Files.createTempFile("data", ".json").also { it.toFile().deleteOnExit() }

    /** The shipped data, its first banner leading to the bulletins. */
    override fun dataFile(): Path = writeData { }

    private fun writeData(change: (JsonObject) -> Unit): Path {
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/backend/data.json"))).asJsonObject
        data.getAsJsonArray("banners")[0].asJsonObject.apply { addProperty("destinationType", "APPLICATION"); addProperty("destinationPlace", "BULLETINS") }
        change(data)
        return dataFile.also { Files.writeString(it, data.toString()) }
    }

    /** The data file's bulletins become the current ones of [ids], with none next. */
    private fun bulletins(vararg ids: Int) {
        writeData { data ->
            val all = data.getAsJsonObject("bulletins")
            all.add("current", JsonArray().apply { all.getAsJsonArray("current").filter { it.asJsonObject["id"].asInt in ids }.forEach(::add) })
            all.add("next", JsonArray())
        }
        backend.reload()
    }

    /** A flyer card opens its page with its sections in order; the page's product item opens that product;
     *  the next card (swiped to) opens the second page, whose internal item opens the bulletins. */
    @Test
    fun flyerPagesOpenFromTheirCardsAndTheirItemsOpenAProductAndTheBulletins() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        val home = shown(main, "HomeFragment")
        waitUntil("the flyer card") { "Gazetka tygodniowa" in texts(home) }
        home.findViewById<View>(R.id.flyer_card).performClick()
        val flyer = shown(main, "FlyerDetailFragment")
        waitUntil("the flyer page") { "Kawa" in texts(flyer) }
        assertEquals(listOf("Gazetka tygodniowa", "Kawa", "Napoje"), texts(flyer).filter { it in listOf("Gazetka tygodniowa", "Kawa", "Napoje") }.distinct())

        // The first asset of section "Kawa" leads to product 1
        val images = ArrayList<View>()
        waitUntil("the page's images") { flyer.findViewsWithText(images, main.getString(R.string.flyer_content_image), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); images.isNotEmpty() }
        val asset = images.first().parent as android.view.ViewGroup
        assertEquals(2, asset.childCount) // its image and the badge of where it leads
        asset.performClick()
        val product = shown(main, "ProductFragment")
        waitUntil("the product") { "Kawa ziarnista 1 kg" in texts(product) }

        // Back to the flyer, closed; the cards swiped to the next one, page 2 "AGD", whose only item leads to the bulletins
        main.onBackPressed()
        shown(main, "FlyerDetailFragment").findViewById<View>(R.id.close_button).performClick()
        idle()
        val cards = shown(main, "HomeFragment").findViewById<View>(R.id.flyer_card).parent as RecyclerView
        cards.scrollBy(cards.width, 0)
        tap(cards, "AGD")
        val agd = shown(main, "FlyerDetailFragment")
        waitUntil("page 2") { "AGD" in texts(agd) }
        images.clear()
        waitUntil("page 2's image") { agd.findViewsWithText(images, main.getString(R.string.flyer_content_image), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); images.isNotEmpty() }
        (images.single().parent as View).performClick()
        shown(main, "BulletinFragment")
    }

    @Test
    fun bulletinListShowsCurrentAndNextAndOpensOneInTheViewer() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        val home = shown(main, "HomeFragment")
        waitUntil("the bulletins section") { "Gazetki" in texts(home) }
        home.findViewById<View>(R.id.bulletins_section_view_more_tv).performClick()
        val list = shown(main, "BulletinFragment")
        waitUntil("the bulletins listed") { "Gazetka następna" in texts(list) }
        // Dates as the Polish locale shows them: 2025-01-01..2030-12-31 and 2031-01-01..2031-01-14
        assertEquals(
            listOf("Current offers", "Gazetka Food", "śr., 01.01 - wt., 31.12", "Gazetka Non-Food", "śr., 01.01 - wt., 31.12",
                "Upcoming offers", "Gazetka następna", "śr., 01.01 - wt., 14.01"),
            texts(list.findViewById(R.id.bulletins_rv)).filter { it.startsWith("Gazetka") || it.endsWith(" offers") || " - " in it }
        )

        tap(list, "Gazetka Food")
        val viewer = shown(main, "BulletinViewerFragment")
        assertEquals(
            "https://docs.google.com/viewer?url=${backend.url()}files/bulletin-101.pdf",
            shadowOf(viewer.findViewById<WebView>(R.id.bulletin_web_view)).lastLoadedUrl
        )
    }

    /** `bulletin/ids` checked at the app's start drives the "new" label of the banner leading to the bulletins:
     *  with no bulletins it is off, a new id raises it, and opening that bulletin from the list takes it down. */
    @Test
    fun newBulletinIdRaisesTheBadgeUntilItIsSeenInTheList() {
        bulletins()
        onboarded()
        var main = launch(MainActivity::class.java)
        assertFalse(newLabelShown(main))

        bulletins(101)
        main.finish()
        main = launch(MainActivity::class.java) // the app started again checks the ids
        assertTrue(newLabelShown(main))

        val home = shown(main, "HomeFragment")
        waitUntil("the bulletins section") { "Gazetki" in texts(home) }
        home.findViewById<View>(R.id.bulletins_section_view_more_tv).performClick()
        tap(shown(main, "BulletinFragment"), "Gazetka Food")
        shown(main, "BulletinViewerFragment")
        main.onBackPressed()
        main.onBackPressed()
        assertFalse(newLabelShown(main))
    }

    /** Opens the banner list of the rotator's first item and tells whether its bulletins banner carries the "new" label. */
    private fun newLabelShown(main: Activity): Boolean {
        val home = shown(main, "HomeFragment")
        waitUntil("the home sections") { "Gazetka online" in texts(home) || "Twoje kupony" in texts(home) }
        var item: View? = null
        waitUntil("the rotator") {
            val rotator = home.findViewById<RecyclerView?>(R.id.ratator_view)
            item = rotator?.layoutManager?.findViewByPosition(0)
            item != null
        }
        item!!.performClick()
        val banners = shown(main, "HomeBannerFragment")
        waitUntil("the banner list") { "Wiosenne okazje" in texts(banners) }
        val shown = banners.findViewById<View>(R.id.new_label).visibility == View.VISIBLE
        main.onBackPressed()
        idle()
        return shown
    }
}
