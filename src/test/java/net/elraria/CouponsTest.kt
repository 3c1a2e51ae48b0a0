package net.elraria

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import net.elraria.service.DeleteCouponsJobService
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

        row(list, "Oliwa -5 zł")!!.findViewById<View>(R.id.coupon_status_indicator_btn).performClick()

        waitUntil("the coupon activated") { "Active coupons (2)" in texts(list) }
        assertEquals(listOf("1000000001/4"), backend.records("coupons").map { "${it["cardNr"].asString}/${it["couponId"].asString}" })

        // A new start with the same backend: the list it fetches again (stored over the local copy) still has the coupon active
        val again = launch(MainActivity::class.java)
        again.findViewById<View>(R.id.coupons_item).performClick()
        val listAgain = shown(again, "CouponsFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the coupons listed again") { "Available coupons (2)" in texts(listAgain) }
        idle(1000) // the fetch answered and Room's copy replaced
        assertEquals(listOf("Active coupons (2)", "Available coupons (2)"), texts(listAgain).filter { it.endsWith(")") })
    }

    /** A timer coupon is activated from its details after the timer dialog; its countdown runs with the clock. */
    @Test
    fun timerCouponCountsDownAfterItsDialog() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.coupons_item).performClick()
        val list = shown(main, "CouponsFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the coupons listed") { row(list, "Happy hour -20%") != null }
        row(list, "Happy hour -20%")!!.findViewById<View>(R.id.coupon_status_indicator_btn).performClick()

        val details = shown(main, "CouponDetailsFragment")
        waitUntil("the activate button") { details.findViewById<View>(R.id.activate_btn).hasOnClickListeners() }
        details.findViewById<View>(R.id.activate_btn).performClick()
        val dialog = shown(main, "ActivateTimerCouponDialogFragment")
        assertTrue("15 min" in texts(dialog))
        dialog.findViewById<View>(R.id.activate_btn).performClick()

        val timeLeft = details.findViewById<View>(R.id.coupon_timer).findViewById<TextView>(R.id.time_left)
        waitUntil("the countdown") { timeLeft.isShown && timeLeft.text.startsWith("14:") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(timeLeft.text.toString(), timeLeft.text.startsWith("9:"))
        assertEquals(listOf("1000000001/2"), backend.records("coupons").map { "${it["cardNr"].asString}/${it["couponId"].asString}" })
    }

    /** A guest's Coupons tab asks to log in, and its button leads to the card tab's login. */
    @Test
    fun guestIsSentToLogin() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.coupons_item).performClick()
        val coupons = shown(main, "CouponsFragment")
        waitUntil("the login invitation") { coupons.findViewById<View>(R.id.go_to_login_page_button).isShown }
        coupons.findViewById<View>(R.id.go_to_login_page_button).performClick()
        val card = shown(main, "CardFragment")
        waitUntil("the card tab's login") { card.findViewById<View>(R.id.login_app_button).isShown }
    }

    /** The expired coupon of the data file is listed as expired; the daily job the app scheduled at its start removes it
     *  from Room once, and a second run that day does nothing. The job is run as the host does, with its parameters. */
    @Test
    fun expiredCouponIsShownInactiveAndTheDailyJobRemovesIt() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.coupons_item).performClick()
        val list = shown(main, "CouponsFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the coupons listed") { row(list, "Kupon wygasły") != null }
        val expired = row(list, "Kupon wygasły")!!
        assertTrue(main.getString(R.string.offer_expired) in texts(expired))
        assertFalse(expired.findViewById<View>(R.id.coupon_status_indicator_btn).isEnabled)

        // Robolectric keeps one job scheduler per context: the one the activity scheduled with
        val job = main.getSystemService(JobScheduler::class.java).getPendingJob(DeleteCouponsJobService.JOB_ID)!!
        val service = ComponentName(app, DeleteCouponsJobService::class.java)
        assertEquals(service, job.service)
        assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, app.packageManager.getServiceInfo(service, 0).permission)

        val first = Robolectric.buildService(DeleteCouponsJobService::class.java).create().get()
        assertTrue(first.onStartJob(params(job)))
        waitUntil("the job finished") { shadowOf(first).isJobFinished }
        waitUntil("the expired coupon gone") { row(list, "Kupon wygasły") == null }
        assertTrue("Oliwa -5 zł" in texts(list))
        val second = Robolectric.buildService(DeleteCouponsJobService::class.java).create().get()
        assertFalse(second.onStartJob(params(job)))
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
        assertTrue(details.findViewById<View>(R.id.eventCalendarBackgroundImage).isShown) // the day's picture
    }

    private fun row(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView?>(R.id.coupon_title_tv)?.text == title }

    /** The parameters the system hands a job service for [job]. */
    private fun params(job: android.app.job.JobInfo) = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
        .newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null) as JobParameters
}
