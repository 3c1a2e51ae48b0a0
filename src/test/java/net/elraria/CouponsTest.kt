package net.elraria

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

@org.robolectric.annotation.Config(qualifiers = "h1200dp")
class CouponsTest : AppTest() {
    @Test
    fun activatesACouponFromTheCouponsTab() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.coupons_item).performClick()
        val list = shown(main, "CouponsFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the coupons listed") { "Oliwa -5 zł" in texts(list) }
        assertEquals(listOf("Active coupons (1)", "Available coupons (3)"), texts(list).filter { it.endsWith(")") })

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.coupon_title_tv)?.text == "Oliwa -5 zł" }
        row.findViewById<View>(R.id.coupon_status_indicator_btn).performClick()

        waitUntil("the coupon activated") { "Active coupons (2)" in texts(list) }
        assertEquals(listOf("1000000001/4"), backend.records("coupons").map { "${it["cardNr"].asString}/${it["couponId"].asString}" })
    }

    /** The details come from `GET event-calendar/activated`, which the stand-in answers only after today's day was activated by `POST event-calendar/7/72`. */
    @Test
    fun opensTodaysGiftInTheEventCalendarFromHome() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.offer_item).performClick()
        tap(shown(main, "HomeFragment"), "Kalendarz okazji")
        tap(shown(main, "EventCalendarFragment"), "Open")
        val details = shown(main, "CouponDetailsFragment")
        waitUntil("today's coupon shown") { "Dziś: -15% na wodę" in texts(details) }
    }
}
