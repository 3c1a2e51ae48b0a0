/*
 * Tests login against the backend the AppTest base records calls in. One test has a wrong password
 * refused and the right one lead to the customer's card, with a successful LOGIN event in
 * analytics. One follows a password reset whose temporary password, read from the recorded mail,
 * must be replaced at its first use. One checks that sessions the backend has dropped are renewed
 * without asking. Each test starts onboarded, launches MainActivity and moves between screens
 * found by fragment tag.
 */
package net.elraria

import android.view.View
import android.widget.TextView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun wrongPasswordIsRefusedRightOneShowsTheCustomersCard() {
        onboarded()
        val main = launch(MainActivity::class.java)
        // The click is made here, not by loginAs, so the refusal can be read in this same form.
        val form = loginForm(main, "jan.kowalski@example.com", "Wrong123!")
        form.findViewById<View>(R.id.login_button).performClick()
        waitUntil("the backend's refusal") { "Wrong e-mail or password" in texts(form) }

        // The same form is reused, so the second login replaces the refused attempt.
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        // The success screen has to be left before the card tab shows the barcode.
        shown(main, "LoginSuccess").findViewById<View>(R.id.result_next_button).performClick()
        val card = shown(main, "BarcodeFragment")
        waitUntil("the customer's card") { "1000000001" in texts(card) }
        // Matched on the record's whole text, so the two words may sit in any of its fields.
        assertTrue(backend.records("analytics").any { "LOGIN" in it.toString() && "SUCCESS" in it.toString() })
    }

    /** Forgot password: the backend mails a temporary one; logging in with it asks for a new password first. */
    @Test
    fun resetPasswordThenTheTemporaryOneMustBeChanged() {
        onboarded()
        val main = launch(MainActivity::class.java)
        // Empty credentials: only the form's forgot-password link is used.
        val forgot = loginForm(main, "", "").findViewById<View>(R.id.forgot_password_et)
        // Clicking before the listener is attached would do nothing.
        waitUntil("the link set up from the stored card number") { forgot.hasOnClickListeners() }
        forgot.performClick()
        val reset = shown(main, "PasswordResetChooseLoginEcommerceFragment")
        reset.findViewById<TextView>(R.id.reset_password_email_name_et).text = "anna.nowak@example.com"
        reset.findViewById<View>(R.id.send_temp_email_button).performClick()
        shown(main, "PasswordSendChooseLoginEcommerce").findViewById<View>(R.id.result_next_button).performClick()
        // single() also proves that exactly one mail went out; its password is the one the backend
        // will accept.
        val temporary = backend.records("mail").single()["password"].asString
        shown(main, "ChooseLoginEcommerceFragment").apply {
            findViewById<TextView>(R.id.login_email_name_et).text = "anna.nowak@example.com"
            findViewById<TextView>(R.id.login_password_et).text = temporary
        }.findViewById<View>(R.id.login_button).performClick()
        // A temporary password leads to this change screen instead of the login success screen.
        val change = shown(main, "ChangePasswordChooseLoginEcommerceFragment")
        change.findViewById<TextView>(R.id.new_password_et).text = "Nowe1234!"
        change.findViewById<TextView>(R.id.repeat_new_password_et).text = "Nowe1234!"
        change.findViewById<View>(R.id.change_password_button).performClick()
        shown(main, "PasswordChangedChooseLoginEcommerce")
        assertEquals(listOf("anna.nowak@example.com"), backend.records("mail").map { it["to"].asString })
    }

    /** A session the backend no longer knows (code 12) is renewed with the stored credentials, and the call goes through:
     *  the coupons, then the bulletins (whose refusal carries no data). */
    @Test
    fun expiredSessionIsRenewedWithoutAsking() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        // After this, the next authorised call is refused until the session is renewed.
        backend.expireSessions()
        main.findViewById<View>(R.id.coupons_item).performClick()
        val coupons = shown(main, "CouponsFragment")
        // This count only appears if the refused coupons call was retried after renewal.
        waitUntil("the customer's coupons") { "Active coupons (1)" in texts(coupons) }
        main.findViewById<View>(R.id.offer_item).performClick()
        val home = shown(main, "HomeFragment")
        waitUntil("the bulletins section") { "Gazetki" in texts(home) }
        // Expired again, so that the bulletins call is the refused one.
        backend.expireSessions()
        home.findViewById<View>(R.id.bulletins_section_view_more_tv).performClick()
        waitUntil("the bulletins listed") { "Gazetka Food" in texts(shown(main, "BulletinFragment")) }
    }
}
