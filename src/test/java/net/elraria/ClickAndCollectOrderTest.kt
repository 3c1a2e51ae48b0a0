package net.elraria

import android.app.Activity
import android.content.Intent
import android.view.View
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

/** Issue 20: the payment's result for an order the billing service confirmed or cancelled, and an order's details. */
class ClickAndCollectOrderTest : AppTest() {

    private fun cartItem(a: Activity, count: Int) = shadowOf(a).optionsMenu.let { m -> (0 until m.size()).map { m.getItem(it) } }
        .firstOrNull { it.title == a.resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, count, count) }

    /** Logged in; slot picked; two pieces of coffee ordered with card payment; the payment page opened. Returns the page's intent. */
    private fun orderPlaced(a: Activity): Intent {
        shown(a, "ClickAndCollectTutorialFragment").findViewById<View>(R.id.go_to_shopping).performClick()
        val slots = shown(a, "ClickAndCollectSlotPickupFragment")
        val hours = slots.findViewById<View>(R.id.available_slot_hours_rv)
        waitUntil("the first day's hours") { texts(hours).isNotEmpty() }
        if (a.getString(R.string.slot_hour_available) !in texts(hours)) // a Sunday has no free slot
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
        waitUntil("cart badge") { cartItem(a, 1) != null }
        shadowOf(a).clickMenuItem(cartItem(a, 1)!!.itemId)
        shown(a, "ClickAndCollectShoppingCartFragment").findViewById<View>(R.id.proceed_to_order).performClick()
        val details = shown(a, "ClickAndCollectOrderDetailsFragment")
        details.findViewById<EditText>(R.id.phone_et).append("500100200")
        waitUntil("payment types") { details.findViewById<Spinner>(R.id.payment_spinner).count > 1 }
        details.findViewById<Spinner>(R.id.payment_spinner).setSelection(1)
        details.findViewById<CheckBox>(R.id.accept_terms_checkbox).isChecked = true
        details.findViewById<View>(R.id.confirm_order).performClick()
        waitUntil("order placed") { backend.records("orders").isNotEmpty() }
        return started(WrapperActivity::class.java)
    }

    private fun clickAndCollect(): Activity {
        onboarded()
        loginAs(launch(MainActivity::class.java), "jan.kowalski@example.com", "Haslo123!")
        return follow(Intent(app, ClickAndCollectActivity::class.java), ClickAndCollectActivity::class.java)
    }

    @Test
    fun paidOrderEmptiesTheCartAndOpensWithItsProducts() {
        val a = clickAndCollect()
        val payIntent = orderPlaced(a)
        val order = backend.records("orders").single()
        backend.markOrderPaid(order["id"].asLong)
        val resultIntent = returnFromPayment(a, payIntent, order)
        val result = follow(resultIntent, WrapperActivity::class.java)
        waitUntil("paid shown") { "Payment confirmed" in texts(result) }
        waitUntil("cart emptied") { cartItem(a, 0) != null }
        val carts = org.koin.java.KoinJavaComponent.get<net.elraria.repositories.CartRepository>(net.elraria.repositories.CartRepository::class.java)
        assertEquals(null, carts.getCartProduct(order["products"].asJsonArray[0].asJsonObject["productId"].asInt).blockingGet())

        result.findViewById<View>(R.id.button_secondary).performClick() // my orders
        shadowOf(a).receiveResult(resultIntent, shadowOf(result).resultCode, null)
        tap(shown(a, "MyOrdersFragment"), a.getString(R.string.click_and_collect_my_orders_order_see_details))
        val detail = shown(a, "MyOrderDetailFragment")
        val day = { at: String, out: String -> java.text.SimpleDateFormat(out).format(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(at)!!) }
        val paid = backend.records("orders").single()
        waitUntil("the order's details") {
            texts(detail).containsAll(listOf("Order #" + order["id"].asString, "Kawa ziarnista 1 kg", "124,97",
                day(paid["createdAt"].asString, "dd.MM.yyyy, HH:mm"), day(paid["paymentAt"].asString, "dd.MM.yy HH:mm")))
        }
    }

    @Test
    fun cancelledPaymentOffersPayingAgain() {
        val a = clickAndCollect()
        val payIntent = orderPlaced(a)
        val order = backend.records("orders").single()
        backend.setPaymentStatus(order["id"].asLong, "CANCELLED")
        val resultIntent = returnFromPayment(a, payIntent, order)
        val result = follow(resultIntent, WrapperActivity::class.java)
        tap(result.window.decorView, a.getString(R.string.click_and_collect_payment_button_pay_again))
        shadowOf(a).receiveResult(resultIntent, shadowOf(result).resultCode, shadowOf(result).resultIntent)

        val again = follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        assertEquals("PENDING", backend.records("orders").single()["paymentStatus"].asString)
        val web = again.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(web).lastLoadData.data.contains("env_" + order["id"].asString))
    }
}
