package net.elraria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.gson.JsonObject
import java.time.Duration
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.clickandcollect.productsoffer.search.ClickAndCollectSearchResultActivity
import net.elraria.ui.main.MainActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Click & collect started by its intent as the host would, for a logged-in customer; the payment's result for an order the
 *  billing service left unpaid, confirmed or cancelled, and an order's details. */
class ClickAndCollectTest : AppTest() {

    private fun cartItem(a: Activity, products: Int = 1) = shadowOf(a).optionsMenu.let { m -> (0 until m.size()).map { m.getItem(it) } }
        .firstOrNull { it.title == a.resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, products, products) }

    /** Logged in ([loggedIn] then runs on the main screen) → tutorial (its page's text shown) → [beforeSlots] → the first free
     *  pickup slot (slots start tomorrow; a Sunday has none, then the next day) → the offer. */
    private fun offerAfterSlotPicked(loggedIn: (Activity) -> Unit = {}, beforeSlots: () -> Unit = {}): Pair<Activity, View> {
        onboarded()
        val main = launch(MainActivity::class.java)
        loginAs(main, "jan.kowalski@example.com", "Haslo123!")
        loggedIn(main)
        val a = follow(Intent(app, ClickAndCollectActivity::class.java), ClickAndCollectActivity::class.java)
        val tutorial = shown(a, "ClickAndCollectTutorialFragment")
        waitUntil("the tutorial's page") {
            "Jak działa Click & Collect" in texts(tutorial) && "zamów i zapłać w aplikacji" in shadowOf(tutorial.findViewById<WebView>(R.id.tutorial_content)).lastLoadDataWithBaseURL?.data.orEmpty()
        }
        beforeSlots()
        tutorial.findViewById<View>(R.id.go_to_shopping).performClick()
        val slots = shown(a, "ClickAndCollectSlotPickupFragment")
        val hours = slots.findViewById<View>(R.id.available_slot_hours_rv)
        waitUntil("the first day's hours") { texts(hours).isNotEmpty() }
        if (a.getString(R.string.slot_hour_available) !in texts(hours))
            slots.findViewById<ViewGroup>(R.id.slot_dates_rv).getChildAt(1).performClick()
        tap(hours, a.getString(R.string.slot_hour_available))
        slots.findViewById<View>(R.id.confirm_pickup_details).performClick()
        return a to shown(a, "ClickAndCollectProductsOfferFragment")
    }

    /** The offer → Spiżarnia / Kawa i herbata → product card → two pieces into the cart. */
    private fun coffeeInCart(): Activity {
        val (a, offer) = offerAfterSlotPicked()
        tap(offer, "Spiżarnia")
        tap(offer, "Kawa i herbata")
        tap(offer, "Kawa ziarnista 1 kg")
        val card = shown(a, "ClickAndCollectProductCardFragment")
        waitUntil("the product card") { "Kawa ziarnista 1 kg" in texts(card) }
        press(card.findViewById(R.id.add))
        card.findViewById<View>(R.id.add_to_cart).performClick()
        waitUntil("cart badge") { cartItem(a) != null }
        return a
    }

    /** Back to the offer → the tea's card (sold by weight in 0,2 kg packs) → [packs] packs into the cart, beside the coffee. */
    private fun teaInCart(a: Activity, packs: Int = 1) {
        a.onBackPressed()
        tap(shown(a, "ClickAndCollectProductsOfferFragment"), "Herbata czarna 100 szt.")
        val card = shown(a, "ClickAndCollectProductCardFragment")
        waitUntil("the tea's card") { "Pack: 0.2 kg" in texts(card) }
        repeat(packs - 1) { press(card.findViewById(R.id.add)) }
        card.findViewById<View>(R.id.add_to_cart).performClick()
        waitUntil("two products in the badge") { cartItem(a, 2) != null }
    }

    /** The cart of [products] (showing [total] if given, as then the order details do) → order details: phone, card payment,
     *  terms accepted → the order placed. Returns the backend's order. */
    private fun orderPlaced(a: Activity, products: Int = 1, total: String? = null): JsonObject {
        shadowOf(a).clickMenuItem(cartItem(a, products)!!.itemId)
        val cart = shown(a, "ClickAndCollectShoppingCartFragment")
        if (total != null) waitUntil("the cart's total") { cart.findViewById<TextView>(R.id.estimated_amount).text.toString() == total }
        cart.findViewById<View>(R.id.proceed_to_order).performClick()
        val details = shown(a, "ClickAndCollectOrderDetailsFragment")
        if (total != null) waitUntil("the order's total") { details.findViewById<TextView>(R.id.total_price).text.toString() == total }
        details.findViewById<EditText>(R.id.phone_et).append("500100200")
        waitUntil("payment types") { details.findViewById<Spinner>(R.id.payment_spinner).count > 1 }
        details.findViewById<Spinner>(R.id.payment_spinner).setSelection(1)
        details.findViewById<CheckBox>(R.id.accept_terms_checkbox).isChecked = true
        details.findViewById<View>(R.id.confirm_order).performClick()
        waitUntil("order placed") { backend.records("orders").isNotEmpty() }
        return backend.records("orders").single()
    }

    /** The payment page's WebView navigates to the return URL, as the payment site redirects it; the page's result goes back. Returns the result screen's intent. */
    private fun returnFromPayment(a: Activity, payIntent: Intent, order: JsonObject): Intent {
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
        return started(WrapperActivity::class.java)
    }

    /** Two pieces of coffee ordered; the billing service settles the payment ([settle], given the order's id) before the
     *  payment site returns. Returns the activity, the backend's order and the result screen's intent. */
    private fun coffeeOrderReturnedFromPayment(settle: (Long) -> Unit): Triple<Activity, JsonObject, Intent> {
        val a = coffeeInCart()
        val order = orderPlaced(a)
        val payIntent = started(WrapperActivity::class.java)
        settle(order["id"].asLong)
        return Triple(a, order, returnFromPayment(a, payIntent, order))
    }

    /** The user's finger drags [row] to the left past half its width; the swipe's animation is let run. */
    private fun swipeLeft(row: View) {
        val list = row.parent as ViewGroup
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, row.width - 5f)
        for (x in row.width - 5 downTo 0 step 20) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 0f)
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
    }

    /** The row of the list [list] that shows [title]. */
    private fun row(list: View, title: String): View {
        val rv = list as ViewGroup
        var r: View? = null
        waitUntil("row '$title'") { r = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { title in texts(it) }; r != null }
        return r!!
    }

    /** A user's tap on [view], which needs to be shown with a size to be seen and tapped. */
    private fun press(view: View) {
        assertTrue("${view.resources.getResourceEntryName(view.id)} can't be seen", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
    }

    @Test
    fun slotPickedAndProductAddedToCart() {
        val a = coffeeInCart()
        assertEquals("1000000001", backend.records("slots").single()["cardNr"].asString)
        shadowOf(a).clickMenuItem(cartItem(a)!!.itemId)
        val cart = shown(a, "ClickAndCollectShoppingCartFragment")
        waitUntil("2 pieces of coffee in the cart") { texts(cart).containsAll(listOf("Kawa ziarnista 1 kg", "2", "/szt.", "1 product")) }
    }

    /** Coffee and tea sorted by price, highest first; "herb" searched opens the tea's card; into the wish list, from the wish list into the cart, then swiped out of it. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for the whole subcategory
    fun offerSortedSearchAndWishlistAddRemove() {
        val (a, offer) = offerAfterSlotPicked()
        val coffee = "Kawa ziarnista 1 kg"
        val tea = "Herbata czarna 100 szt."
        tap(offer, "Spiżarnia")
        tap(offer, "Kawa i herbata")
        waitUntil("the products") { tea in texts(offer) }
        assertEquals(listOf(coffee, tea), texts(offer).filter { it == coffee || it == tea })
        a.findViewById<View>(R.id.filter_card_view).performClick()
        shown(a, "FilterProductsBottomSheetFragment").findViewById<View>(R.id.price_desc_sort).performClick()
        waitUntil("the products sorted by price") { texts(offer).filter { it == coffee || it == tea } == listOf(tea, coffee) }

        offer.findViewById<SearchView>(R.id.search_view).setQuery("herb", true)
        val searchIntent = started(ClickAndCollectSearchResultActivity::class.java)
        val search = follow(searchIntent, ClickAndCollectSearchResultActivity::class.java)
        tap(shown(search, "ClickAndCollectSearchResultFragment"), tea)
        assertTrue(search.isFinishing)
        shadowOf(a).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val card = shown(a, "ClickAndCollectProductCardFragment")
        waitUntil("the tea's card") { tea in texts(card) }
        card.findViewById<View>(R.id.add_remove_from_wish_list_btn).performClick()
        waitUntil("the tea in the wish list") { a.getString(R.string.remove_from_wish_list) in texts(card) }

        shadowOf(a).clickMenuItem(3) // BaseActivity.WISH_LIST_ITEM_ID
        val wishes = shown(a, "ClickAndCollectWishListFragment")
        val teaRow = row(wishes.findViewById(R.id.wish_list_rv), tea)
        teaRow.findViewById<View>(R.id.add_to_cart_wish_list_icon).performClick()
        waitUntil("the tea in the cart") { cartItem(a) != null }
        swipeLeft(teaRow)
        val none = a.resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, 0, 0)
        waitUntil("the wish list emptied") { none in texts(wishes) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the undo bar times out
        shown(a, "ClickAndCollectWishListGateFragment")
    }

    /** A session the backend no longer knows is renewed with the stored credentials where the pickup slots and a search ask for it. */
    @Test
    fun expiredSessionIsRenewedForThePickupSlotsAndTheSearch() {
        val (_, offer) = offerAfterSlotPicked(beforeSlots = backend::expireSessions)
        backend.expireSessions()
        offer.findViewById<SearchView>(R.id.search_view).setQuery("herb", true)
        val search = follow(started(ClickAndCollectSearchResultActivity::class.java), ClickAndCollectSearchResultActivity::class.java)
        val results = shown(search, "ClickAndCollectSearchResultFragment")
        waitUntil("the tea found") { "Herbata czarna 100 szt." in texts(results) }
    }

    /** Prices without VAT chosen in the settings: the tea, sold by weight, shows its net price per kg (72,45 / 1,05) beside "without VAT". */
    @Test
    @Config(qualifiers = "h2000dp")
    fun weightProductShowsTheNetPriceChosenInTheSettings() {
        val (a, offer) = offerAfterSlotPicked(loggedIn = { main ->
            main.findViewById<View>(R.id.bottom_navigation_bar).findViewById<View>(R.id.menu_item).performClick()
            tap(shown(main, "MenuFragment"), "Ustawienia")
            tap(shown(main, "SettingsFragment"), main.getString(R.string.without_vat))
            waitUntil("prices without VAT stored") { storedUser()?.showVat == false }
        })
        tap(offer, "Spiżarnia")
        tap(offer, "Kawa i herbata")
        waitUntil("the tea's price") { "Herbata czarna 100 szt." in texts(offer) }
        assertTrue(texts(offer).containsAll(listOf("69,00", a.getString(R.string.without_vat))))
        assertFalse("72,45" in texts(offer))
    }

    /** Coffee (2 pieces) and tea (0,2 kg) in the cart: the coffee raised to the config's limit (20 pieces) and swiped away;
     *  the tea alone is under the minimum value (20 PLN) until raised. The total and the badge follow. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun cartQuantitiesLimitsSwipeDeleteAndMinimumValue() {
        val coffee = "Kawa ziarnista 1 kg"
        val tea = "Herbata czarna 100 szt."
        val a = coffeeInCart()
        teaInCart(a)
        shadowOf(a).clickMenuItem(cartItem(a, 2)!!.itemId)
        val cart = shown(a, "ClickAndCollectShoppingCartFragment")
        val rows = cart.findViewById<View>(R.id.shopping_cart_rv)
        fun total() = cart.findViewById<TextView>(R.id.estimated_amount).text.toString()
        // 2 × 59,99 + 0,2 kg × 72,45 + packing 4,99
        waitUntil("the total of both") { total() == "139,46 PLN" }

        // A row takes the next tap once it shows the quantity stored; taps before that are ignored
        fun add(title: String) = press(row(rows, title).findViewById(R.id.add))
        for (n in 3..20) waitUntil("$n pieces of coffee") { add(coffee); "$n" in texts(row(rows, coffee)) }
        val limit = a.getString(R.string.click_and_collect_max_products_quantity, 20)
        waitUntil("the limit shown") { add(coffee); limit in texts(a) }
        waitUntil("the total of 20 pieces") { total() == "1219,28 PLN" }
        assertTrue("20" in texts(row(rows, coffee)))

        swipeLeft(row(rows, coffee))
        waitUntil("the coffee removed") { cartItem(a) != null && coffee !in texts(rows) && total() == "19,48 PLN" }
        cart.findViewById<View>(R.id.proceed_to_order).performClick()
        waitUntil("the minimum shown") { a.getString(R.string.click_and_collect_shopping_cart_min_order_value, 20.0, a.getString(R.string.currency)) in texts(a) }
        waitUntil("0,60 kg of tea") { add(tea); "0,60 kg" in texts(row(rows, tea)) }
        waitUntil("0,40 kg of tea") { press(row(rows, tea).findViewById(R.id.remove)); "0,40 kg" in texts(row(rows, tea)) }
        waitUntil("the total of 0,4 kg of tea") { total() == "33,97 PLN" }
        cart.findViewById<View>(R.id.proceed_to_order).performClick()
        shown(a, "ClickAndCollectOrderDetailsFragment")
    }

    /** 2 pieces of coffee and 0,6 kg of tea (sold by weight, sent as 3 packs of 0,2 kg): the backend charges the total
     *  the cart showed, 2 × 59,99 + 0,6 × 72,45 + packing 4,99, and My orders lists it. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun orderPaymentReturnsUnpaidThenPaidInMyOrders() {
        val a = coffeeInCart()
        teaInCart(a, 3)
        val order = orderPlaced(a, 2, "168,44 PLN")
        assertEquals("CARD", order["paymentType"].asString)
        assertEquals("500100200", order["phone"].asString)
        assertEquals(listOf(2.0, 3.0), order["products"].asJsonArray.map { it.asJsonObject["count"].asDouble })
        assertEquals(168.44, order["bruttoTotal"].asDouble, 0.0)

        val resultIntent = returnFromPayment(a, started(WrapperActivity::class.java), order)
        val result = follow(resultIntent, WrapperActivity::class.java)
        waitUntil("not paid shown") { texts(result).containsAll(listOf("Payment not confirmed yet", a.getString(R.string.click_and_collect_payment_info_unpaid))) }

        backend.markOrderPaid(order["id"].asLong)
        backend.expireSessions() // My orders renews the session
        result.findViewById<View>(R.id.button_secondary).performClick()
        shadowOf(a).receiveResult(resultIntent, shadowOf(result).resultCode, null)
        val orders = shown(a, "MyOrdersFragment")
        waitUntil("paid order listed") { texts(orders).containsAll(listOf("Paid, being prepared", a.getString(R.string.click_and_collect_my_orders_order_price, "168,44"))) }
    }

    @Test
    fun paidOrderEmptiesTheCartAndOpensWithItsProducts() {
        val (a, order, resultIntent) = coffeeOrderReturnedFromPayment(backend::markOrderPaid)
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

    /** The user leaves the app while the payment's status is asked for; back in front, the answer is shown. */
    @Test
    fun paymentStatusIsShownAfterLeavingTheAppMeanwhile() {
        val (_, _, resultIntent) = coffeeOrderReturnedFromPayment(backend::markOrderPaid)
        val result = synchronized(backend) { // the backend answers once the user has left
            org.robolectric.Robolectric.buildActivity(WrapperActivity::class.java, resultIntent).setup().apply { pause().stop() }
        }
        idle()
        result.restart().resume()
        waitUntil("paid shown") { "Payment confirmed" in texts(result.get()) }
    }

    @Test
    fun cancelledPaymentOffersPayingAgain() {
        val (a, order, resultIntent) = coffeeOrderReturnedFromPayment { backend.setPaymentStatus(it, "CANCELLED") }
        val result = follow(resultIntent, WrapperActivity::class.java)
        tap(result.window.decorView, a.getString(R.string.click_and_collect_payment_button_pay_again))
        shadowOf(a).receiveResult(resultIntent, shadowOf(result).resultCode, shadowOf(result).resultIntent)

        val again = follow(started(WrapperActivity::class.java), WrapperActivity::class.java)
        assertEquals("PENDING", backend.records("orders").single()["paymentStatus"].asString)
        val web = again.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(web).lastLoadData.data.contains("env_" + order["id"].asString))
    }
}
