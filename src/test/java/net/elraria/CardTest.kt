package net.elraria

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CardTest : AppTest() {
    @Test
    fun loggedInCardShowsTheNumberAndTheBarcodeTheBackendSent() {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        main.findViewById<View>(R.id.card_item).performClick()
        val card = shown(main, "BarcodeFragment")
        val barcode = card.findViewById<ImageView>(R.id.barcode_iv)
        waitUntil("the card number and its barcode") { "1000000001" in texts(card) && barcode.drawable is BitmapDrawable }
        // the backend draws the barcode 1400x300, as the app asks; shown scaled to the screen's width
        val bitmap = (barcode.drawable as BitmapDrawable).bitmap
        assertEquals(1400.0 / 300, bitmap.width.toDouble() / bitmap.height, 0.05)
    }
}
