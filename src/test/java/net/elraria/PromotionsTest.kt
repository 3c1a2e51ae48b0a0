package net.elraria

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import net.elraria.ui.main.MainActivity
import net.elraria.ui.search.SearchResultActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "h2000dp")
class PromotionsTest : AppTest() {

    /** A code read on the Scan tab opens that product with its price and attributes; its compare button scans a second one to show both side by side; both then stand in the scan history. */
    @Test
    fun scannedCodeOpensItsProductAndComparesWithASecond() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.scan_item).performClick()
        scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), "1")
        val product = shown(main, "ProductFragment")
        waitUntil("the product's attributes") { "Aroma" in texts(product) }
        val seen = texts(product)
        assertTrue(seen.toString(), seen.containsAll(listOf("Kawa ziarnista 1 kg", "57", "Marka", "Brazylia")))

        product.findViewById<View>(R.id.fab_mother).performClick()
        product.findViewById<View>(R.id.fab_compare).performClick()
        idle()
        scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), "3")
        val compare = shown(main, "CompareFragment")
        // Each product's column and the attribute table arrive by their own requests
        waitUntil("both products compared") {
            texts(compare).containsAll(listOf("Kawa ziarnista 1 kg", "Woda mineralna 1,5 l", "Aroma", "Źródło", "Brazylia", "Polska"))
        }

        // Nothing in the app opens the scan history: the host starts it as WrapperActivity's fragment.
        val history = follow(WrapperActivity.defaultIntent(app, "ScanHistoryFragment"), WrapperActivity::class.java)
        val list = shown(history, "ScanHistoryFragment")
        waitUntil("today's scanned products") { texts(list).containsAll(listOf("Kawa ziarnista 1 kg", "Woda mineralna 1,5 l")) }
    }

    /** Home's "more" on the products section opens the current promotions: categories, their subcategories, a subcategory's products, sorted by price (highest first) through the sort sheet. */
    @Test
    fun promotionsListCategoriesAndSortProductsByPrice() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val current = currentPromotions(main)
        assertTrue(texts(current).toString(), texts(current).containsAll(listOf("Spożywcze", "Napoje", "AGD")))
        tap(current, "Spożywcze")
        waitUntil("the subcategories") { "Artykuły sypkie" in texts(current) }
        tap(current, "Kawa i herbata")
        val coffee = "Kawa ziarnista 1 kg"
        val tea = "Herbata czarna 100 szt."
        waitUntil("the products") { tea in texts(current) }
        assertEquals(listOf(coffee, tea), texts(current).filter { it == coffee || it == tea })
        main.findViewById<View>(R.id.filter_card_view).performClick()
        shown(main, "FilterProductsBottomSheetFragment").findViewById<View>(R.id.price_desc_sort).performClick()
        waitUntil("the products sorted by price") { texts(current).filter { it == coffee || it == tea } == listOf(tea, coffee) }
    }

    /** A category without subcategories (AGD) lists its own products, then each other subcategory's: paging ends after one round. */
    @Test
    fun categoryWithoutSubcategoriesIsListedOnce() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val current = currentPromotions(main)
        tap(current, "AGD")
        waitUntil("its product") { "Pralka 7 kg" in texts(current) }
        val list = current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.current_promotions_recycler_view)
        fun scrolledToTheEnd(): Int {
            repeat(5) { list.scrollToPosition(list.adapter!!.itemCount - 1); idle(300) }
            return list.adapter!!.itemCount
        }
        val all = scrolledToTheEnd()
        assertEquals(all, scrolledToTheEnd())
    }

    /** Home's "more" on the products section opens the current promotions: their page, once its categories show. */
    private fun currentPromotions(main: android.app.Activity): View {
        val home = shown(main, "HomeFragment")
        waitUntil("the products section") { home.findViewById<View?>(R.id.products_section_view_more_tv)?.isShown == true }
        home.findViewById<View>(R.id.products_section_view_more_tv).performClick()
        val pager = shown(main, "PromotionsListFragment").findViewById<ViewPager>(R.id.view_pager_promotion)
        waitUntil("the offer pages") { pager.adapter != null }
        val current = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView()
        waitUntil("the categories") { "AGD" in texts(current) }
        return current
    }

    /** A name typed in the promotions' search opens the results of the current offer. */
    @Test
    fun searchFindsProductsByName() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val home = shown(main, "HomeFragment")
        waitUntil("the products section") { home.findViewById<View?>(R.id.products_section_view_more_tv)?.isShown == true }
        home.findViewById<View>(R.id.products_section_view_more_tv).performClick()
        val search = shown(main, "PromotionsListFragment").findViewById<SearchView>(R.id.search_view)
        waitUntil("the search shown") { search.isShown }
        search.setQuery("arn", true)
        val results = follow(started(SearchResultActivity::class.java), SearchResultActivity::class.java)
        val list = shown(results, "ProductSearchedListFragment")
        waitUntil("the results") { "Herbata czarna 100 szt." in texts(list) }
        assertEquals(listOf("Kawa ziarnista 1 kg", "Herbata czarna 100 szt."), texts(list).filter { it.startsWith("Kawa") || it.startsWith("Herbata") })
    }

    /** An unknown code is reported and not counted; past the config's scan limit (5) a guest gets the limit screen. */
    @Test
    fun unknownCodeIsReportedAndAGuestPastTheScanLimitIsStopped() {
        onboarded()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.scan_item).performClick()
        val scanner = shown(main, "ScanProductFragment")
        scan(scanner.findViewById(R.id.camera_surface), "999")
        waitUntil("the code reported unknown") { "Product not found" in texts(scanner) }
        for (code in listOf("1", "2", "3", "4", "5")) {
            main.findViewById<View>(R.id.scan_item).performClick()
            idle()
            scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), code)
            waitUntil("product $code") { (main as MainActivity).supportFragmentManager.findFragmentByTag("ProductFragment")?.isVisible == true }
        }
        main.findViewById<View>(R.id.scan_item).performClick()
        idle()
        scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), "6")
        val info = shown(main, "SCAN_LIMIT_REACHED")
        waitUntil("the limit screen") { "The scanning limit has been reached." in texts(info) }
    }

    /** The scanner library hands a read code to the callback the app gave its barcode view. */
    /** The VAT switch in Settings turns a product's net price (59.99 less 5% VAT) into the gross one. */
    @Test
    fun vatSwitchInSettingsShowsGrossPrices() {
        onboarded()
        val main = launch(MainActivity::class.java)
        val bar = main.findViewById<View>(R.id.bottom_navigation_bar)
        bar.findViewById<View>(R.id.menu_item).performClick()
        tap(shown(main, "MenuFragment"), "Ustawienia")
        shown(main, "SettingsFragment").findViewById<View>(R.id.vat_switch).findViewById<View>(R.id.left_button).performClick()
        idle()
        bar.findViewById<View>(R.id.scan_item).performClick()
        scan(shown(main, "ScanProductFragment").findViewById(R.id.camera_surface), "1")
        val product = shown(main, "ProductFragment")
        waitUntil("the gross price") { "59" in texts(product) }
        assertTrue(texts(product).toString(), "57" !in texts(product))
    }

    private fun scan(view: DecoratedBarcodeView, code: String) {
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (callback.get(view.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
        idle()
    }
}
