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

    /** The backend's data file; null is the one that ships with it. */
    open fun dataFile(): java.nio.file.Path? = null

    @Before
    fun startHost() {
        AndroidKeyStoreProvider.install()
        stubs.playservices.PlayServices.install()
        backend = Backend.start(0, dataFile())
        System.setProperty("backend.url", backend.url())
        System.setProperty("firestore.poll.ms", "0")
    }

    @After
    fun stopHost() {
        backend.stop()
        org.koin.core.context.stopKoin()
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** A returning user: the onboarding of the current country (pl) was completed, as OnboardingViewModel records it,
     *  and the user that the first run stored (MainActivity adds it before the onboarding) is in the database. */
    fun onboarded() {
        app.getSharedPreferences("selgrosSharedPreferences", 0).edit().putBoolean("pl", true).commit()
        users.addDefaultUserBasedOnCurrentLanguage()
        waitUntil("the stored user") { storedUser() != null }
    }

    val users: net.elraria.repositories.UserRepository get() = org.koin.java.KoinJavaComponent.get(net.elraria.repositories.UserRepository::class.java)

    /** The user that the app stored, read off the main thread as the app reads it; null while there is none. */
    fun storedUser() = java.util.concurrent.CompletableFuture.supplyAsync { runCatching { users.getUser() }.getOrNull() }.get()

    /** A user who chose Romania in an earlier version (the language step's stored choice, its onboarding done); the app
     *  then reads the shop site's migration status, which the host routes to the backend. */
    fun romanianOnboarded() {
        app.getSharedPreferences("selgrosSharedPreferences", 0).edit().putString("languageSelected", "ro").putBoolean("ro", true).commit()
        stubs.backend.SiteRoute.install(backend)
        onboarded()
    }

    /** Starts the app as a launcher does and follows the activities it starts until [last] is shown. */
    fun launch(last: Class<out Activity>): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(intent, last)
    }

    /** The host's controller of each activity it started, to send it to the background and back. */
    val controllers = HashMap<Activity, org.robolectric.android.controller.ActivityController<out Activity>>()

    fun follow(first: Intent, last: Class<out Activity>): Activity {
        var intent: Intent? = first
        var activity: Activity? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            if (intent?.component != null) { // an intent without one is for another app, the host's part
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()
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

    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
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

    /** The view of the fragment shown under [tag] (in the container or as a sheet), once it exists. */
    fun shown(activity: Activity, tag: String): View {
        var v: View? = null
        waitUntil("$tag shown") {
            v = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag)?.view
            v != null
        }
        return v!!
    }

    /** A first run: the tutorial, the terms scrolled to the bottom and accepted, [store] chosen in the store list; home is shown. */
    fun firstRunWithStore(store: String): Activity {
        val onboarding = launch(net.elraria.ui.tutorial.OnboardingActivity::class.java)
        val next = onboarding.findViewById<View>(R.id.tutorial_next_button)
        next.performClick()
        onboarding.findViewById<androidx.viewpager.widget.ViewPager>(R.id.tutorial_view_pager).currentItem = 5 // swiped to the last page
        idle()
        next.performClick() // "skip tutorial" opens the terms
        val terms = shown(onboarding, "regulations").findViewById<android.webkit.WebView>(R.id.terms_of_use_content)
        waitUntil("terms loaded") { shadowOf(terms).lastLoadDataWithBaseURL != null }
        // The web engine's part: the page finished, then the user scrolled it to its bottom
        shadowOf(terms).webViewClient.onPageFinished(terms, null)
        android.webkit.WebView::class.java.getDeclaredMethod("onOverScrolled", Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(terms, 0, 800, false, true)
        onboarding.findViewById<View>(R.id.accept_terms_button).performClick()
        val hallIntent = shadowOf(app).nextStartedActivity
        val halls = follow(hallIntent, net.elraria.ui.wrapper.WrapperActivity::class.java)
        tap(halls.window.decorView, store)
        org.junit.Assert.assertTrue(halls.isFinishing)
        shadowOf(onboarding).receiveResult(hallIntent, shadowOf(halls).resultCode, null)
        val main = follow(shadowOf(app).nextStartedActivity, net.elraria.ui.main.MainActivity::class.java)
        shown(main, "HomeFragment")
        return main
    }

    /** The app's login form, reached as a guest does: Card tab, "log in"; e-mail and password typed in. */
    fun loginForm(main: Activity, email: String, password: String): View {
        // The tab reads the user once: until the app has stored its user at the start, a tap does nothing
        waitUntil("CardFragment shown") {
            main.findViewById<View>(R.id.card_item).performClick()
            idle()
            (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("CardFragment")?.view != null
        }
        shown(main, "CardFragment").findViewById<View>(R.id.login_app_button).findViewById<View>(R.id.button_root).performClick()
        return shown(main, "ChooseLoginEcommerceFragment").apply {
            findViewById<TextView>(R.id.login_email_name_et).text = email
            findViewById<TextView>(R.id.login_password_et).text = password
        }
    }

    /** Logs in through the app's own login screen and waits for its confirmation. */
    fun loginAs(main: Activity, email: String, password: String) {
        loginForm(main, email, password).findViewById<View>(R.id.login_button).performClick()
        shown(main, "LoginSuccess")
    }

    /** Clicks the view showing [text] under [root], as a tap on it reaches its clickable row. */
    fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = null
        waitUntil("'$text' shown") { v = find(root); v != null }
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        v!!.performClick()
        idle()
    }

    /** The next activity the app started of class [cls]; others started meanwhile are skipped. */
    fun started(cls: Class<out Activity>, timeoutMs: Long = 20_000): Intent {
        var intent: Intent? = null
        waitUntil("$cls started", timeoutMs) { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == cls.name }
        return intent!!
    }

    /** Room's database is a process-wide singleton: the next test starts from a new one, as after a new install. */
    @After
    fun forgetDatabase() {
        val instance = net.elraria.local.AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as? net.elraria.local.AppDatabase)?.close()
        instance.set(null, null)
    }

    /** Android's default handler for uncaught exceptions, which the JVM lacks: without one Crashlytics' handler exits the JVM
     *  when Firebase Sessions fails to reach its service (Robolectric binds it with no binder). Logged instead. */
    @Before
    fun defaultUncaughtExceptionHandler() = Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in $t: $e") }
}
