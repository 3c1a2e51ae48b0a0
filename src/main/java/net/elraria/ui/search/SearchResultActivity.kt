/*
 * Opens a product search for a query and a current-or-next offer choice, both taken from the
 * launching intent. The boolean choice becomes a promo type ("current" or "next") and a matching
 * toolbar title. Both the query and the promo type are then handed to the product list fragment.
 * Back presses walk the inherited fragment back stack before falling back to the default behavior.
 */
package net.elraria.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.elraria.R
import net.elraria.databinding.ActivitySearchResultBinding
import net.elraria.databinding.NoLogoToolbarBinding
import net.elraria.ui.BaseActivity

class SearchResultActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchResultBinding
    private lateinit var toolbarBinding: NoLogoToolbarBinding
    private lateinit var query: String
    private lateinit var promoType: String

    companion object {
        private const val SEARCH_QUERY = "SEARCH_QUERY"
        private const val SEARCH_IN_CURRENT = "OFFER_TYPE"

        /**
         * Builds the launching intent; searchInCurrent is stored under the SEARCH_IN_CURRENT key
         * and later decides both the promo type and the toolbar title.
         */
        fun defaultIntent(context: Context, query: String, searchInCurrent: Boolean): Intent {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra(SEARCH_QUERY, query)
            intent.putExtra(SEARCH_IN_CURRENT, searchInCurrent)
            return intent
        }

        fun defaultIntent() = SearchResultActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = NoLogoToolbarBinding.bind(binding.customToolbar.root)
        setupToolbar()
        // Must run after toolbarBinding is bound, because it sets the title text, and before the
        // fragment call, which reads the lateinit query and promoType.
        getExtra()
        setProductSearchedListFragment(
            tag = "ProductSearchedListFragment",
            phrase = query,
            promoType = promoType
        )
    }

    /**
     * With an empty back stack the default back behavior runs; otherwise the current fragment is
     * removed only if it asks to be, and the top entry is popped and restored.
     */
    override fun onBackPressed() {
        if (backStack.isBackStackEmpty()) super.onBackPressed() else {
            currentFragment?.let { fragment ->
                if (fragment.shouldBeRemovedOnBackPress()) removeCurrentFragment()
            }
            backStack.pop().also { this.restoreFragment(it) }
        }
    }

    private fun setupToolbar() {
        setToolbar()
        with(toolbarBinding) {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            showBackButton()
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun getExtra() {
        // Precondition: the SEARCH_QUERY extra must be present, since query is only assigned when
        // it is non-null and reading it unassigned in onCreate throws.
        intent.getStringExtra(SEARCH_QUERY)?.let { query = it }
        // A missing flag defaults to true, so an intent without it gives promoType "current" and
        // the current-offers title.
        intent.getBooleanExtra(SEARCH_IN_CURRENT, true).also {
            this.promoType = if (it) "current" else "next"
            initToolbarTitle(it)
        }
    }

    private fun initToolbarTitle(searchInCurrent: Boolean) {
        toolbarBinding.text.text =
            if (searchInCurrent) getString(R.string.offers_list_current_first) else getString(R.string.offers_list_next_first)
    }
}
