/*
 * Drives the contact form as a guest in a Robolectric test. It opens the form from the menu tab,
 * submits an email without "@" and expects a field error with nothing recorded at the backend.
 * Then it corrects the email, attaches a file and checks the one recorded request field by field.
 * PickedFiles serves files from the app's cache directory by the URI's last path segment. It has
 * to be registered under "host.files", and the file written, before the picker's result is
 * delivered.
 */
package net.elraria

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import net.elraria.ui.contactform.ContactFormActivity
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The host's document provider: the file picker hands back an image from it. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * The mode is ignored and the file is always opened read-only; a name with no file in the
     * cache directory makes the open throw.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Every URI is typed image/png, which is why the attachment's format is expected to be "png".
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes change nothing and report zero rows.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The contact form from the menu's CONTACT item, sent by a guest. */
class ContactFormTest : AppTest() {

    @Test
    fun guestFormIsRefusedWithABadEmailThenSent() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.menu_item).performClick()
        tap(main.window.decorView, "Kontakt")
        // The CONTACT item starts a new activity by intent, which is followed here rather than
        // launched directly.
        val a = follow(shadowOf(app).nextStartedActivity, ContactFormActivity::class.java)
        waitUntil("gate") { a.findViewById<View>(R.id.go_to_contact_form)?.isShown == true }
        a.findViewById<View>(R.id.go_to_contact_form).performClick()
        waitUntil("categories") { texts(a).containsAll(listOf("Karta klienta", "Zgubiona karta")) }

        val email = a.findViewById<EditText>(R.id.email_for_not_logged_et)
        // Only the email is invalid; message and consent are valid, so a refusal can come only
        // from the email check.
        email.setText("ewa.example.com")
        a.findViewById<EditText>(R.id.message_et).setText("Proszę o nową kartę.")
        a.findViewById<CheckBox>(R.id.consent_for_not_logged).isChecked = true
        a.findViewById<View>(R.id.submit_button).performClick()
        // The pause gives a request time to reach the backend, so the empty record list below
        // means nothing was sent.
        idle(500)
        assertNotNull(a.findViewById<TextInputLayout>(R.id.email_for_not_logged_layout).error)
        assertTrue(backend.records("contact").isEmpty())

        email.setText("ewa@example.com")
        Robolectric.setupContentProvider(PickedFiles::class.java, "host.files")
        // Three known bytes, encoded the same way for the expected attachment below.
        File(app.cacheDir, "karta.png").writeBytes(byteArrayOf(1, 2, 3))
        a.findViewById<View>(R.id.add_a_file).performClick()
        // The picker's intent is answered with RESULT_OK and the content URI, as a system file
        // picker would.
        shadowOf(a).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://host.files/karta.png")))
        waitUntil("file picked") { texts(a).contains("karta.png") }
        a.findViewById<View>(R.id.submit_button).performClick()
        waitUntil("result") { a.findViewById<View>(R.id.success_info)?.isShown == true }
        // single() fails if the corrected submit was recorded zero times or more than once.
        val sent = backend.records("contact").single()
        assertEquals("11", sent["categoryId"].asString)
        assertEquals("ewa@example.com", sent["email"].asString)
        assertEquals("Proszę o nową kartę.", sent["message"].asString)
        val file = sent["attachments"].asJsonArray.single().asJsonObject
        assertEquals("png", file["format"].asString)
        // NO_WRAP keeps line breaks out of the expected string.
        assertEquals(Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP), file["attachment"].asString)
    }
}
