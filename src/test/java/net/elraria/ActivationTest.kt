/*
 * Robolectric tests that drive card activation end to end: a stored country choice, MainActivity's
 * Card tab, the activate button, then the card number submitted in ActivationActivity. Which form
 * opens follows the stored country rather than the card, since card 1000000003 yields both the
 * Polish and the German form, while card 1000000001 leads to login instead. Each activation test
 * fills its form and waits for the activity to finish with result code 6. It then passes that code
 * back to MainActivity and waits for the ActivationSuccess fragment. Waits go through AppTest's
 * waitUntil, which idles the main looper between checks against the backend.
 */
package net.elraria

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import net.elraria.ui.activation.ActivationActivity
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A card activated from the Card tab's "activate" through ActivationActivity (PL, RO, DE, RU forms); a Romanian user's auto-activated coupon. */
class ActivationTest : AppTest() {

    /**
     * Returns the view only when isShown holds, meaning it and each ancestor are visible and it is
     * attached. A form present in the layout but hidden counts as absent, so the waits below pass
     * only once the right form is on screen.
     */
    private fun <T : View> Activity.vis(id: Int): T? = findViewById<T>(id)?.takeIf { it.isShown }

    /** A user who chose [country] in an earlier version (the language step's stored choice, its onboarding done). */
    private fun onboardedIn(country: String) {
        // commit writes synchronously, so the values are stored before onboarded runs. onboarded
        // then also marks pl as done, leaving both flags set.
        app.getSharedPreferences("selgrosSharedPreferences", 0).edit().putString("languageSelected", country).putBoolean(country, true).commit()
        onboarded()
    }

    /** Card tab → "activate" → the card number typed and confirmed on the scan screen, by a returning user [onboard] made. */
    private fun activationFor(card: String, onboard: () -> Unit = { onboarded() }): Pair<MainActivity, ActivationActivity> {
        // onboard runs before the launch, so the stored state and user are in place when
        // MainActivity starts.
        onboard()
        val main = launch(MainActivity::class.java) as MainActivity
        main.findViewById<View>(R.id.card_item).performClick()
        // The click goes to the button_root view inside the activate button's view.
        shown(main, "CardFragment").findViewById<View>(R.id.activate_app_button).findViewById<View>(R.id.button_root).performClick()
        idle()
        val activation = follow(shadowOf(app).nextStartedActivity, ActivationActivity::class.java) as ActivationActivity
        // Sends the Done editor action, as the keyboard would, to submit the number.
        activation.findViewById<EditText>(R.id.card_id_et).apply { setText(card); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        return main to activation
    }

    @Test
    fun polishCardIsActivatedInTwoStepsAndLoggedIn() {
        val (main, a) = activationFor("1000000003")
        waitUntil("Polish form with the card's company") { a.vis<TextView>(R.id.activation_poland_company_name)?.text.toString() == "Wiśniewski Catering" }
        a.findViewById<EditText>(R.id.activation_poland_name_et).setText("Piotr")
        a.findViewById<EditText>(R.id.activation_poland_surname_et).setText("Wiśniewski")
        a.findViewById<EditText>(R.id.activation_poland_email_et).setText("piotr@example")
        // idleFor advances the main looper's clock by one second instead of sleeping, so delayed
        // posts run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the field's debounced server check
        val email = a.findViewById<TextInputLayout>(R.id.activation_poland_email_input_layout)
        waitUntil("the backend's reason for the malformed e-mail") { email.error?.toString() == "Invalid e-mail" }
        a.findViewById<EditText>(R.id.activation_poland_email_et).setText("piotr@example.com")
        a.findViewById<EditText>(R.id.activation_poland_password_et).setText("Haslo456!")
        waitUntil("next enabled") { a.findViewById<View>(R.id.next_button).isEnabled }
        a.findViewById<View>(R.id.next_button).performClick()
        waitUntil("second step") { a.vis<View>(R.id.activate_app_button) != null }
        a.findViewById<CheckBox>(R.id.poland_checkbox_1).isChecked = true
        a.findViewById<View>(R.id.activate_app_button).performClick()
        waitUntil("activation finished") { a.isFinishing }
        // The same code, 6, is then given to receiveResult, because Robolectric does not deliver
        // one activity's result to another.
        assertEquals(6, shadowOf(a).resultCode)
        // Matches the quoted JSON string "SUCCESS" in the params text, so a value that only
        // contains the word does not match.
        waitUntil("LOGIN reported") { backend.records("analytics").any { it["event"]?.asString == "LOGIN" && "\"SUCCESS\"" in it["params"].toString() } }
        waitUntil("the activated card's login stored") { storedUser()?.cardNr == "1000000003" }
        // The intent must match the one main started for this result, so that receiveResult can
        // find its request code.
        shadowOf(main).receiveResult(ActivationActivity.defaultIntent(main), 6, null)
        shown(main, "ActivationSuccess")
    }

    @Test
    fun cardWithAnAccountGoesToLogin() {
        val (_, a) = activationFor("1000000001")
        waitUntil("login form") { a.vis<View>(R.id.login_email_name_et) != null }
        // A card with an account skips the activation forms; currentFragmentTag shows that the
        // login fragment replaced them.
        assertEquals("LoginEcommerceFragment", a.currentFragmentTag)
    }

    @Test
    fun romanianCardIsActivatedAndTheAutoActivatedCouponAnnouncedOnHome() {
        val (main, a) = activationFor("1000000000") { romanianOnboarded() }
        waitUntil("Romanian form with the card's company") { a.vis<TextView>(R.id.activation_romania_company_name)?.text.toString() == "Popescu Distribuție SRL" }
        a.findViewById<EditText>(R.id.activation_romania_name_et).setText("Andrei")
        a.findViewById<EditText>(R.id.activation_romania_surname_et).setText("Popescu")
        a.findViewById<EditText>(R.id.activation_romania_email_et).setText("andrei@example.com")
        a.findViewById<EditText>(R.id.activation_romania_password_et).setText("Parola456!")
        // idle(600) runs the looper, sleeps 600 ms and runs it again, so work started by the typed
        // fields can finish before the click.
        idle(600)
        a.findViewById<View>(R.id.romania_activate_app_button).performClick()
        waitUntil("activation finished") { a.isFinishing }
        assertEquals(6, shadowOf(a).resultCode)
        shadowOf(main).receiveResult(ActivationActivity.defaultIntent(main), 6, null)
        shown(main, "ActivationSuccess").findViewById<View>(R.id.result_next_button).performClick()
        shown(main, "AutoActivateCouponDialogFragment")
        // This uses assertTrue, not waitUntil, so the coupon record must already be on the backend
        // once the dialog is shown.
        assertTrue(backend.records("coupons").any { it["cardNr"]?.asString == "1000000000" && it["couponId"]?.asString == "4" })
    }

    @Test
    fun germanCardNeedsTheTermsConsentToBeActivated() {
        val (main, a) = activationFor("1000000003") { onboardedIn("de") }
        waitUntil("German form with the card's company") { a.vis<TextView>(R.id.activation_germany_company_name)?.text.toString() == "Wiśniewski Catering" }
        a.findViewById<EditText>(R.id.activation_germany_name_et).setText("Piotr")
        a.findViewById<EditText>(R.id.activation_germany_surname_et).setText("Wiśniewski")
        a.findViewById<EditText>(R.id.activation_germany_email_et).setText("piotr@example.de")
        a.findViewById<EditText>(R.id.activation_germany_password_et).setText("Passwort456!")
        idle(600)
        val activate = a.findViewById<View>(R.id.germany_activate_app_button)
        activate.performClick()
        // A re-enabled button marks the refused attempt as over, and the activity must still be
        // open.
        waitUntil("refused without the terms consent") { activate.isEnabled }
        assertTrue(a.vis<View>(R.id.activation_germany_checkbox_2_required_tv) != null && !a.isFinishing)
        a.findViewById<CheckBox>(R.id.activation_germany_checkbox_2).isChecked = true
        // There is no idle between checking the box and this assertion, so the label must hide
        // synchronously when the box is checked.
        assertEquals(null, a.vis<View>(R.id.activation_germany_checkbox_2_required_tv))
        activate.performClick()
        waitUntil("activation finished") { a.isFinishing }
        assertEquals(6, shadowOf(a).resultCode)
        shadowOf(main).receiveResult(ActivationActivity.defaultIntent(main), 6, null)
        shown(main, "ActivationSuccess")
    }

    @Test
    fun russianCardNeedsThePatronymicToBeActivated() {
        val (main, a) = activationFor("1000000000") { onboardedIn("ru") }
        // The Russian form is recognised by its company NIP field rather than by a company name.
        waitUntil("Russian form with the card's company") { a.vis<TextView>(R.id.activation_russia_company_nip)?.text.toString() == "RO18547290" }
        a.findViewById<EditText>(R.id.activation_russia_name_et).setText("Andrei")
        a.findViewById<EditText>(R.id.activation_russia_surname_et).setText("Popescu")
        a.findViewById<EditText>(R.id.activation_russia_email_et).setText("andrei@example.ru")
        a.findViewById<EditText>(R.id.activation_russia_password_et).setText("Parol456!")
        idle(600)
        val activate = a.findViewById<View>(R.id.russia_activate_app_button)
        activate.performClick()
        waitUntil("refused without the patronymic") { activate.isEnabled }
        assertTrue(a.findViewById<TextInputLayout>(R.id.activation_russia_patronymic_input_layout).error != null && !a.isFinishing)
        a.findViewById<EditText>(R.id.activation_russia_patronymic_et).setText("Ivanovich")
        idle(600)
        activate.performClick()
        waitUntil("activation finished") { a.isFinishing }
        assertEquals(6, shadowOf(a).resultCode)
        shadowOf(main).receiveResult(ActivationActivity.defaultIntent(main), 6, null)
        shown(main, "ActivationSuccess")
    }
}
