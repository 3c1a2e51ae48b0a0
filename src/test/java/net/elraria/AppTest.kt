package net.elraria

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.keystore.AndroidKeyStoreProvider

/** The host's part: the stand-in backend on loopback, the key store, the launcher intent. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend

    @Before
    fun startHost() {
        AndroidKeyStoreProvider.install()
        backend = Backend.start(0, null)
        System.setProperty("backend.url", backend.url())
        System.setProperty("firestore.poll.ms", "0")
    }

    @After
    fun stopHost() {
        backend.stop()
        org.koin.core.context.stopKoin()
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** A returning user: the onboarding of the current country (pl) was completed, as OnboardingViewModel records it. */
    fun onboarded() = app.getSharedPreferences("selgrosSharedPreferences", 0).edit().putBoolean("pl", true).commit()

    /** Starts the app as a launcher does and follows the activities it starts until [last] is shown. */
    fun launch(last: Class<out Activity>): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(intent, last)
    }

    fun follow(first: Intent, last: Class<out Activity>): Activity {
        var intent: Intent? = first
        var activity: Activity? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                if (cls == last && !activity.isFinishing) return activity
            }
            idle()
            intent = shadowOf(app).nextStartedActivity
        }
        error("$last not reached; last shown: $activity")
    }

    fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idle()
        }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
