package net.elraria

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import net.elraria.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class PromotionsTest : AppTest() {

    /** A code read on the Scan tab opens that product with its price and attributes. */
    @Test
    fun scannedCodeOpensItsProduct() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.scan_item).performClick()
        scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), "1")
        val product = shown(main, "ProductFragment")
        waitUntil("the product's attributes") { "Aroma" in texts(product) }
        val seen = texts(product)
        assertTrue(seen.toString(), seen.containsAll(listOf("Kawa ziarnista 1 kg", "57", "Marka", "Brazylia")))
    }

    /** The scanner library hands a read code to the callback the app gave its barcode view. */
    private fun scan(view: DecoratedBarcodeView, code: String) {
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (callback.get(view.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
        idle()
    }
}
