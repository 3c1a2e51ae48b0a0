/*
 * Hosts a search-result fragment for a query passed in the launch intent, and hands control back
 * to its caller through result codes. onCreate sets up the toolbar, reads the query, adds the
 * fragment with that query, then starts observing the cart. The query must be read before the
 * fragment is defined, because query is lateinit. Back presses go through the BaseActivity
 * fragment back stack before the activity itself finishes.
 */
package net.elraria.ui.clickandcollect.productsoffer.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.appbar.MaterialToolbar
import net.elraria.R
import net.elraria.extensions.distinct
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.ui.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectSearchResultActivity : BaseActivity() {

    companion object {
        /**
         * The caller launches with 17. It then gets 18 for a chosen product or 19 for the cart;
         * only 19 is set in this class.
         */
        const val CLICK_AND_COLLECT_SEARCH_ACTIVITY_REQUEST_CODE = 17
        const val CLICK_AND_COLLECT_SEARCH_ACTIVITY_PRODUCT_CHOSEN_RESULT_CODE = 18
        const val CLICK_AND_COLLECT_SEARCH_ACTIVITY_CART_CLICKED_RESULT_CODE = 19

        private const val SEARCH_QUERY = "SEARCH_QUERY"

        fun defaultIntent() = ClickAndCollectSearchResultActivity()
        /**
         * The query is stored under SEARCH_QUERY, which getExtra reads back.
         */
        fun defaultIntent(context: Context, query: String) = Intent(context, ClickAndCollectSearchResultActivity::class.java).apply {
            putExtra(SEARCH_QUERY, query)
        }
    }

    private val viewModel: ClickAndCollectSearchResultViewModel by viewModel()

    /**
     * Assigned only when the SEARCH_QUERY extra is present, so launch through
     * defaultIntent(context, query) before defineFragment reads it.
     */
    private lateinit var query: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_click_and_collect_search_result)

        setupToolbar()
        getExtra()
        defineFragment()
        listenToProductsChanges()
    }

    private fun listenToProductsChanges() {
        viewModel.observableProducts.distinct.observe(this, Observer {
            // The cart count shown is the number of products in the cart list; null emissions are
            // skipped.
            it?.let { setShoppingCartAmount(it.size) }
        })
    }

    /**
     * The cart is not opened here: result 19 with an empty Intent is returned and the activity
     * finishes, leaving the caller to open it.
     */
    override fun redirectToShoppingCart() {
        setResult(CLICK_AND_COLLECT_SEARCH_ACTIVITY_CART_CLICKED_RESULT_CODE, Intent())
        finish()
    }

    private fun defineFragment() {
        setFragmentWithData("ClickAndCollectSearchResultFragment", query)
    }

    /**
     * With entries on the stack, the current fragment is removed only if it asks to be, then the
     * popped fragment is restored; with an empty stack the default back handling runs.
     */
    override fun onBackPressed() {
        if (backStack.isBackStackEmpty()) {
            super.onBackPressed()
        } else {
            currentFragment?.let {
                if (it.shouldBeRemovedOnBackPress()) removeCurrentFragment()
            }
            restoreFragment(backStack.pop())
        }
    }

    private fun setupToolbar() {
        setToolbar()
        // Toolbar navigation reuses onBackPressed, so it follows the same back-stack rules.
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.toolbar_logo).gone()
        findViewById<TextView>(R.id.toolbar_title).apply {
            text = getString(R.string.click_and_collect_offer)
            visible()
        }
        showBackButton()
        // The title comes from the toolbar_title view, so the action bar's own title is turned
        // off.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun getExtra() {
        intent.getStringExtra(SEARCH_QUERY)?.let {
            query = it
        }

    }
}
