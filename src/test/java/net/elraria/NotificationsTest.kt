package net.elraria

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import net.elraria.fcm.NotificationService
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@org.robolectric.annotation.Config(qualifiers = "h1200dp")
class NotificationsTest : AppTest() {

    /** A push message posts a notification whose tap opens the screen its target names: the inbox with the backend's messages,
     *  the newest first (2 March before 15 February). */
    @Test
    fun pushMessageOpensItsTarget() {
        onboarded()
        launch(MainActivity::class.java)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("TITLE", "Nowe wiadomości").addData("BODY", "Zajrzyj do skrzynki").addData("target", "notifications").build()
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(message)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nowe wiadomości", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val main = follow(shadowOf(posted.contentIntent).savedIntent, MainActivity::class.java)
        val inbox = shown(main, "NotificationsFragment")
        waitUntil("the inbox's messages") { texts(inbox).containsAll(listOf("Nowa gazetka", "Kupon dla Ciebie")) }
        assertEquals(listOf("Kupon dla Ciebie", "Nowa gazetka"), texts(inbox).filter { it == "Nowa gazetka" || it == "Kupon dla Ciebie" })
    }

    /** A message opens its details, whose button follows the message's redirect: for a coupon message, that
     *  coupon's details (a logged-in customer's). */
    @Test
    fun aCouponMessageOpensItsCoupon() {
        onboarded()
        val first = launch(MainActivity::class.java) as MainActivity
        loginAs(first, "jan.kowalski@example.com", "Haslo123!")
        // the login clears the stored inbox and fetches it again; an inbox opened meanwhile would see it empty
        waitUntil("the login's inbox fetch") { first.containsNewIds }
        idle(500)
        val main = follow(pushTo("notifications"), MainActivity::class.java)
        tap(shown(main, "NotificationsFragment"), "Kupon dla Ciebie")
        tap(shown(main, "NotificationsDetailsDialogFragment"), "Check")
        val details = shown(main, "CouponDetailsFragment")
        waitUntil("the coupon's details") { "-10% na kawę" in texts(details) }
    }

    private fun pushTo(target: String): android.content.Intent {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("TITLE", "Nowe wiadomości").addData("BODY", "Zajrzyj do skrzynki").addData("target", target).build()
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(message)
        return shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent).savedIntent
    }
}
