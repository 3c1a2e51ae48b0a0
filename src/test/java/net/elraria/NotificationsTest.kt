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

class NotificationsTest : AppTest() {

    /** A push message posts a notification whose tap opens the screen its target names: the inbox with the backend's messages. */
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
    }
}
