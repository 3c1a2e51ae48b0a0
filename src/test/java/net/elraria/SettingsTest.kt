/*
 * Checks the Settings screen that is reached from the Menu tab. The areas covered are account
 * deletion, logout, notification preferences, password change, Romanian consents and the B2B bonus
 * screens. openSettings is the shared entry point and returns the fragment's view;
 * logOutFromSettings is the shared logout run by two tests. Most tests log in as the same customer
 * first. Outcomes are checked through the requests the backend recorded (removal, analytics, push)
 * or through row visibility. Rows and answers appear asynchronously, so each check is a waitUntil
 * poll.
 */
package net.elraria

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import net.elraria.ui.main.MainActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Every test here runs on a screen 1200dp high.
 */
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
class SettingsTest : AppTest() {

    /** Menu tab, then its "Ustawienia" row. The tab is looked up in the bottom bar: the menu's rows share its id. */
    private fun openSettings(main: Activity): View {
        main.findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.menu_item).performClick()
        tap(shown(main, "MenuFragment"), "Ustawienia")
        // Each call opens the tab again and returns the current SettingsFragment's view, so
        // callers that came back from another screen get fresh rows.
        return shown(main, "SettingsFragment")
    }

    /**
     * A logged-in customer asks for account deletion; the request must reach the backend once, and
     * afterwards Settings hides the delete row while still showing the logged-in rows.
     */
    @Test
    fun deletionRequestReachesTheBackendAndHidesTheRow() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        val row = openSettings(main).findViewById<View>(R.id.delete_account_item)
        // The row only becomes visible once the logged-in state has loaded, so clicking earlier
        // would hit a hidden view.
        waitUntil("the delete row") { row.visibility == View.VISIBLE }
        // As on every settings row clicked here, the click goes to the row's container child.
        row.findViewById<View>(R.id.container).performClick()

        val request = started(WrapperActivity::class.java)
        val wrapper = follow(request, WrapperActivity::class.java)
        val form = shown(wrapper, "DeleteAccountFragment")
        form.findViewById<View>(R.id.delete_button).performClick()
        waitUntil("the request at the backend") { backend.records("removal").isNotEmpty() }
        // Exactly one removal request must exist, carrying the card number of the customer logged
        // in above.
        assertEquals("1000000001", backend.records("removal").single()["cardNr"].asString)
        // The progress bar disappearing marks that the backend's answer is shown and the result
        // button can be used.
        waitUntil("the confirmation") { form.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        form.findViewById<View>(R.id.delete_account_result_button).performClick()
        // The wrapper's result is delivered to MainActivity by hand, as Robolectric does not do it
        // itself.
        shadowOf(main).receiveResult(request, shadowOf(wrapper).resultCode, null)
        idle()

        val settings = openSettings(main)
        waitUntil("the row hidden while the request is pending") {
            // Both conditions are needed: change_password_item still visible shows the customer is
            // still logged in, while the delete row is gone.
            settings.findViewById<View>(R.id.change_password_item).visibility == View.VISIBLE &&
                settings.findViewById<View>(R.id.delete_account_item).visibility == View.GONE
        }
    }

    /** Logging out from Settings wipes the user (the Card tab offers the login again) and reports LOGOUT. */
    @Test
    fun logoutWipesTheUserAndReportsIt() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        logOutFromSettings(main)
        // LOGOUT is sent asynchronously, so the backend's analytics records are polled for it.
        waitUntil("LOGOUT at the backend") { backend.records("analytics").any { it["event"]?.asString == "LOGOUT" } }
    }

    /** The account row's logout confirmed: Settings shows its guest rows and the Card tab offers the login again. */
    private fun logOutFromSettings(main: Activity) {
        val settings = openSettings(main)
        val account = settings.findViewById<View>(R.id.account_item)
        waitUntil("the account row") { account.visibility == View.VISIBLE }
        account.findViewById<View>(R.id.container).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Logged out, both the account row and the change password row must be gone.
        waitUntil("the guest rows") { account.visibility == View.GONE && settings.findViewById<View>(R.id.change_password_item).visibility == View.GONE }

        main.findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.card_item).performClick()
        val card = shown(main, "CardFragment")
        // The login button is expected to show only for a guest, so seeing it proves the user was
        // wiped.
        waitUntil("the login offered again") { card.findViewById<View>(R.id.login_app_button).isShown }
    }

    /** The start registers the device for push; with notifications turned off in the system, opening the preferences sends that. */
    @Test
    fun notificationPreferencesSendTheSystemsSwitch() {
        onboarded()
        val main = launch(MainActivity::class.java)
        // The start sends a push registration without any user action.
        waitUntil("the push registration") { backend.records("push").isNotEmpty() }
        // The first registration reports notifications as enabled, the shadow
        // NotificationManager's state before the switch below.
        assertEquals(true, backend.records("push").first()["enabled"].asBoolean)
        // Turning notifications off in the system only; the app must pick this up when the
        // preferences are opened.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        openSettings(main).findViewById<View>(R.id.notification_preferences_item).findViewById<View>(R.id.container).performClick()
        follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        // The newest push record has to carry enabled=false.
        waitUntil("enabled=false at the backend") { !backend.records("push").last()["enabled"].asBoolean }
        val token = app.getSharedPreferences("selgrosSharedPreferences", 0).getString("firebaseToken", null)
        // The re-sent registration must use the same token the app stored in its shared
        // preferences.
        assertEquals(token, backend.records("push").last()["token"].asString)
    }

    /** Change password from Settings; a wrong current password is refused by the backend's check, the right one leads to the change.
     * A logout from Settings after it leaves the app running, with the guest rows and the login offered. */
    @Test
    fun passwordChangeFromSettingsChecksTheCurrentOneAndLogoutFollows() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        val row = openSettings(main).findViewById<View>(R.id.change_password_item)
        waitUntil("the change password row") { row.visibility == View.VISIBLE }
        row.findViewById<View>(R.id.container).performClick()
        val check = shown(main, "SettingChangePasswordFragment")
        val current = check.findViewById<android.widget.TextView>(R.id.change_password_input)
        // A wrong current password first, which the backend's check must refuse.
        current.text = "Zle12345!"
        check.findViewById<View>(R.id.continue_button).performClick()
        val layout = check.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.change_password_input_layout)
        // The error is compared with the app's own string resource rather than a literal, so the
        // check does not depend on the shown language.
        waitUntil("the refusal") { layout.error == main.getString(R.string.settings_change_password_incorrect_password) }
        current.text = "Haslo123!"
        check.findViewById<View>(R.id.continue_button).performClick()
        // The right password leads on to the fragment where the new password is chosen.
        val change = shown(main, "ChangePasswordFromSettingsChooseHomeFragment")
        change.findViewById<android.widget.TextView>(R.id.new_password_et).text = "Nowe1234!"
        change.findViewById<android.widget.TextView>(R.id.repeat_new_password_et).text = "Nowe1234!"
        change.findViewById<View>(R.id.change_password_button).performClick()
        // Reaching this fragment is the test's evidence that the change was accepted.
        shown(main, "PasswordChangedChooseHome")
        // The logout after the change must leave the app running in guest state.
        logOutFromSettings(main)
    }

    /** A Romanian user's consents row shows the backend's consents of the customer, and the country row the chosen country. */
    @Test
    fun romanianConsentsShowTheBackendsAnswer() {
        romanianOnboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        val settings = openSettings(main)
        // The country row's description must be the Romania option's string.
        assertEquals(main.getString(R.string.change_language_option_romania),
            settings.findViewById<View>(R.id.country_item).findViewById<android.widget.TextView>(R.id.description_tv).text.toString())
        val row = settings.findViewById<View>(R.id.rules_preferences_item)
        waitUntil("the consents row") { row.visibility == View.VISIBLE }
        row.findViewById<View>(R.id.container).performClick()
        val consents = shown(follow(started(WrapperActivity::class.java), WrapperActivity::class.java), "ConsentsRomaniaFragment")
        fun box(id: Int) = consents.findViewById<android.widget.CheckBox>(id)
        // The first box turning checked marks that the backend's consents have arrived.
        waitUntil("the consents marked") { box(R.id.consents_checkbox_b2c_email).isChecked }
        // The boxes are read in the order email, post, SMS, phone, expecting true, false, true,
        // false.
        assertEquals(listOf(true, false, true, false), listOf(R.id.consents_checkbox_b2c_email, R.id.consents_checkbox_post,
            R.id.consents_checkbox_b2c_sms, R.id.consents_checkbox_b2c_phone).map { box(it).isChecked })
    }

    /** A customer with manager access sees the B2B tools: the retro bonus and the brand bonus with the data file's figures. */
    @Test
    fun b2bToolsShowTheBackendsBonusFigures() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        val retroRow = openSettings(main).findViewById<View>(R.id.profi_reto)
        waitUntil("the B2B rows") { retroRow.visibility == View.VISIBLE }
        retroRow.findViewById<View>(R.id.container).performClick()
        val retro = shown(main, "ProfiRetroFragment")
        // This is a substring match, so any text containing 150 passes.
        waitUntil("the retro bonus") { texts(retro).any { "150" in it } }
        // Settings is opened again because the retro screen has replaced it.
        openSettings(main).findViewById<View>(R.id.profi_brand).findViewById<View>(R.id.container).performClick()
        val brands = shown(main, "ProfiBrandBonusFragment")
        waitUntil("the brand bonus") { "Aroma" in texts(brands) }
    }
}
