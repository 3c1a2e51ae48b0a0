package net.elraria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.main.MainActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Issues 19 and 20: click & collect started by its intent as the host would, for a logged-in customer. */
class ClickAndCollectTest : AppTest() {

    private fun cartItem(a: Activity) = shadowOf(a).optionsMenu.let { m -> (0 until m.size()).map { m.getItem(it) } }
        .firstOrNull { it.title == a.resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, 1, 1) }

    /** Tutorial → pickup slot → Spiżarnia / Kawa i herbata → product card → two pieces into the cart. */
    private fun coffeeInCart(): Activity {
        onboarded()
        loginAs(launch(MainActivity::class.java), "jan.kowalski@example.com", "Haslo123!")
        val a = follow(Intent(app, ClickAndCollectActivity::class.java), ClickAndCollectActivity::class.java)
        shown(a, "ClickAndCollectTutorialFragment").findViewById<View>(R.id.go_to_shopping).performClick()
        val slots = shown(a, "ClickAndCollectSlotPickupFragment")
        val hours = slots.findViewById<View>(R.id.available_slot_hours_rv)
        waitUntil("the first day's hours") { texts(hours).isNotEmpty() }
        // Slots start tomorrow; when that is a Sunday, which has none free, the next day is picked.
        if (a.getString(R.string.slot_hour_available) !in texts(hours))
            slots.findViewById<android.view.ViewGroup>(R.id.slot_dates_rv).getChildAt(1).performClick()
        tap(hours, a.getString(R.string.slot_hour_available))
        slots.findViewById<View>(R.id.confirm_pickup_details).performClick()
        val offer = shown(a, "ClickAndCollectProductsOfferFragment")
        tap(offer, "Spiżarnia")
        tap(offer, "Kawa i herbata")
        tap(offer, "Kawa ziarnista 1 kg")
        val card = shown(a, "ClickAndCollectProductCardFragment")
        waitUntil("the product card") { "Kawa ziarnista 1 kg" in texts(card) }
        card.findViewById<View>(R.id.add).performClick()
        card.findViewById<View>(R.id.add_to_cart).performClick()
        waitUntil("cart badge") { cartItem(a) != null }
        return a
    }

    @Test
    fun slotPickedAndProductAddedToCart() {
        val a = coffeeInCart()
        assertEquals("1000000001", backend.records("slots").single()["cardNr"].asString)
        shadowOf(a).clickMenuItem(cartItem(a)!!.itemId)
        val cart = shown(a, "ClickAndCollectShoppingCartFragment")
        waitUntil("2 kg of coffee in the cart") { texts(cart).containsAll(listOf("Kawa ziarnista 1 kg", "2,00 kg", "1 product")) }
    }

    @Test
    fun orderPaymentReturnsUnpaidThenPaidInMyOrders() {
        val a = coffeeInCart()
        shadowOf(a).clickMenuItem(cartItem(a)!!.itemId)
        shown(a, "ClickAndCollectShoppingCartFragment").findViewById<View>(R.id.proceed_to_order).performClick()
        val details = shown(a, "ClickAndCollectOrderDetailsFragment")
        details.findViewById<EditText>(R.id.phone_et).append("500100200")
        waitUntil("payment types") { details.findViewById<Spinner>(R.id.payment_spinner).count > 1 }
        details.findViewById<Spinner>(R.id.payment_spinner).setSelection(1)
        details.findViewById<CheckBox>(R.id.accept_terms_checkbox).isChecked = true
        details.findViewById<View>(R.id.confirm_order).performClick()
        waitUntil("order placed") { backend.records("orders").isNotEmpty() }
        val order = backend.records("orders").single()
        assertEquals("CARD", order["paymentType"].asString)
        assertEquals("500100200", order["phone"].asString)
        assertEquals(2, order["products"].asJsonArray[0].asJsonObject["count"].asInt)

        val payIntent = shadowOf(app).nextStartedActivity
        val pay = follow(payIntent, WrapperActivity::class.java)
        val web = pay.findViewById<WebView>(R.id.web_view)
        val back = Uri.parse(backend.apiUrl("pl") + "cart/payment/return?orderId=" + order["id"].asString)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(pay.isFinishing)
        shadowOf(a).receiveResult(payIntent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)

        val resultIntent = shadowOf(app).nextStartedActivity
        val result = follow(resultIntent, WrapperActivity::class.java)
        waitUntil("not paid shown") { texts(result).containsAll(listOf("Payment not confirmed yet", a.getString(R.string.click_and_collect_payment_info_unpaid))) }

        backend.markOrderPaid(order["id"].asLong)
        result.findViewById<View>(R.id.button_secondary).performClick()
        shadowOf(a).receiveResult(resultIntent, shadowOf(result).resultCode, null)
        val orders = shown(a, "MyOrdersFragment")
        waitUntil("paid order listed") { texts(orders).contains("Paid, being prepared") }
    }
}
