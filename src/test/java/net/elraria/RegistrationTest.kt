package net.elraria

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import net.elraria.ui.main.MainActivity
import net.elraria.ui.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A Polish company and a Romanian private customer register from the Card tab's "sign up" through RegistrationActivity. */
class RegistrationTest : AppTest() {

    /** The user pauses: the fields' debounced server checks (500 ms) and the show/hide animations run. */
    private fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
    }

    private fun page(a: RegistrationActivity): View {
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        return (pager.adapter as FragmentStatePagerAdapter).getItem(pager.currentItem).view!!
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun View.choose(id: Int) = findViewById<View>(id).findViewById<Spinner>(R.id.spinner).setSelection(1)
    private fun View.next() { findViewById<View>(R.id.next_button).performClick(); pause() }

    @Test
    fun polishCompanyWithBadNipIsRefusedAndWithGoodNipRegistered() {
        onboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        main.findViewById<View>(R.id.card_item).performClick()
        shown(main, "CardFragment").findViewById<View>(R.id.sign_up_button).findViewById<View>(R.id.button_root).performClick()
        val a = follow(started(RegistrationActivity::class.java), RegistrationActivity::class.java) as RegistrationActivity

        // First step: company, NIP checked against the register
        val first = page(a)
        first.findViewById<View>(R.id.registration_type_switch).findViewById<View>(R.id.left_button).performClick()
        pause()
        val nip = first.findViewById<TextInputLayout>(R.id.b2b_company_nip_input_layout)
        first.type(R.id.b2b_company_nip_et, "9512345601")
        pause()
        first.next()
        waitUntil("NIP refused") { nip.error != null }
        assertTrue(nip.isShown && "Invalid NIP" in texts(first))
        assertTrue(first.findViewById<View>(R.id.b2b_company_name_et).isShown.not())

        first.type(R.id.b2b_company_nip_et, "9512345600")
        pause()
        first.next()
        waitUntil("company filled") { first.findViewById<TextView>(R.id.b2b_company_name_et).text.toString() == "Bistro Pod Lipą Sp. z o.o." }
        pause()
        assertTrue(first.findViewById<View>(R.id.b2b_company_name_et).isShown)
        assertEquals("145678907", first.findViewById<TextView>(R.id.b2b_company_regon_et).text.toString())
        assertEquals("+48 221 112 233", first.findViewById<TextView>(R.id.b2b_company_phone_et).text.toString())
        first.next()

        // Second step: hall, industry, description, delivery, terms
        val second = page(a)
        waitUntil("halls and industries") {
            listOf(R.id.hall_spinner, R.id.b2b_industries_spinner).all { second.findViewById<View>(it).findViewById<Spinner>(R.id.spinner).count > 1 }
        }
        second.choose(R.id.hall_spinner)
        second.choose(R.id.b2b_industries_spinner)
        second.type(R.id.b2b_company_description_et, "Restauracja i catering")
        second.findViewById<RadioButton>(R.id.b2b_card_delivery_same_like_company_cb).isChecked = true
        second.findViewById<CheckBox>(R.id.poland_checkbox_1).isChecked = true
        second.next()

        // Third step: card picked up in the hall
        page(a).findViewById<RadioButton>(R.id.b2b_card_delivery_hall_cb).isChecked = true
        page(a).next()

        // Fourth step: the person who represents the company
        val fourth = page(a)
        fourth.type(R.id.b2b_person0_name_et, "Marta")
        fourth.type(R.id.b2b_person0_surname_et, "Lipińska")
        fourth.type(R.id.b2b_person0_email_et, "marta@bistro.example.com")
        fourth.choose(R.id.b2b_person0_role_spinner)
        fourth.findViewById<Spinner>(R.id.b2b_person0_sex_spinner).setSelection(2)
        fourth.findViewById<CheckBox>(R.id.poland_checkbox_1).isChecked = true
        pause()
        fourth.next()

        // Fifth step: no further people
        page(a).next()

        // Last step: the password, then the registration and the app's own login
        val last = page(a)
        assertEquals("marta@bistro.example.com", last.findViewById<TextView>(R.id.copied_email_et).text.toString())
        last.type(R.id.password_et, "Haslo789!")
        last.next()
        waitUntil("registration finished") { a.isFinishing }
        // Hall 1 has a SAP number: 9. The backend holds the new customer, card 1000000004, whose session the app's
        // own login after the registration opened and stored (the data file's last card is 1000000003).
        assertEquals(9, shadowOf(a).resultCode)
        waitUntil("REGISTRATION reported") { backend.records("analytics").any { it["event"]?.asString == "REGISTRATION" && "\"B2B\"" in it["params"].toString() } }
        waitUntil("the new card's login stored") { storedUser()?.cardNr == "1000000004" }
        shadowOf(main).receiveResult(RegistrationActivity.defaultIntent(main), 9, null)
        assertTrue("Congratulations" in texts(shown(main, "RegistrationSapSuccess")))
    }

    @Test
    fun romanianPrivateCustomerRegistersInTwoSteps() {
        romanianOnboarded()
        val main = launch(MainActivity::class.java) as MainActivity
        main.findViewById<View>(R.id.card_item).performClick()
        shown(main, "CardFragment").findViewById<View>(R.id.sign_up_button).findViewById<View>(R.id.button_root).performClick()
        val a = follow(started(RegistrationActivity::class.java), RegistrationActivity::class.java) as RegistrationActivity

        // First step: a private customer and the address
        val first = page(a)
        first.findViewById<View>(R.id.registration_type_switch).findViewById<View>(R.id.right_button).performClick()
        pause()
        first.type(R.id.b2c_name_et, "Elena")
        first.type(R.id.b2c_surname_et, "Ionescu")
        first.type(R.id.b2c_email_et, "elena@example.com")
        first.type(R.id.b2c_phone_et, "+40 721234567") // typed after the prefix the field shows
        first.type(R.id.b2c_street_et, "Str. Lalelelor 7")
        first.type(R.id.b2c_postcode_et, "000000") // the form's refused code
        first.type(R.id.b2c_city_et, "București")
        waitUntil("regions") { first.findViewById<View>(R.id.b2c_province_spinner).findViewById<Spinner>(R.id.spinner).count > 1 }
        first.choose(R.id.b2c_province_spinner)
        pause()
        first.next()
        assertEquals(0, a.findViewById<ViewPager>(R.id.view_pager).currentItem)
        first.type(R.id.b2c_postcode_et, "010012")
        pause()
        first.next()

        // Second step: the hall and the terms
        val second = page(a)
        waitUntil("halls") { second.findViewById<View>(R.id.b2c_hall_spinner).findViewById<Spinner>(R.id.spinner).count > 1 }
        second.choose(R.id.b2c_hall_spinner)
        second.findViewById<CheckBox>(R.id.registration_romania_checkbox_4).isChecked = true
        second.next()

        // Last step: the password, then the registration and the app's own login
        val last = page(a)
        assertEquals("elena@example.com", last.findViewById<TextView>(R.id.copied_email_et).text.toString())
        last.type(R.id.password_et, "Parola789!")
        last.next()
        waitUntil("registration finished") { a.isFinishing }
        assertEquals(8, shadowOf(a).resultCode) // the Romanian steps record no SAP hall
        waitUntil("REGISTRATION reported") { backend.records("analytics").any { it["event"]?.asString == "REGISTRATION" && "\"B2C\"" in it["params"].toString() } }
        waitUntil("the new card's login stored") { storedUser()?.cardNr == "1000000004" }
        shadowOf(main).receiveResult(RegistrationActivity.defaultIntent(main), 8, null)
        shown(main, "RegistrationSuccess")
    }
}
