package net.elraria

import android.view.View
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun wrongPasswordIsRefusedRightOneShowsTheCustomersCard() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val form = loginForm(main, "jan.kowalski@example.com", "Wrong123!")
        form.findViewById<View>(R.id.login_button).performClick()
        waitUntil("the backend's refusal") { "Wrong e-mail or password" in texts(form) }

        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        shown(main, "LoginSuccess").findViewById<View>(R.id.result_next_button).performClick()
        val card = shown(main, "BarcodeFragment")
        waitUntil("the customer's card") { "1000000001" in texts(card) }
        assertTrue(backend.records("analytics").any { "LOGIN" in it.toString() && "SUCCESS" in it.toString() })
    }
}
