/*
 * Hosts the click-and-collect screens as fragments that are swapped by tag, with all data coming
 * from ClickAndCollectActivityViewModel. On creation it picks the first fragment from an intent
 * flag and the first user status emitted. It also wires the toolbar back arrow, keeps the cart
 * count in step with the cart's product list, and fetches the click-and-collect config. A fetched
 * config is saved; a failed fetch goes to ErrorHandler together with an API version check. Toolbar
 * icon visibility lives in two flags that onCreateOptionsMenu applies after each
 * invalidateOptionsMenu call. Back presses are routed by currentFragmentTag.
 */
package net.elraria.ui.clickandcollect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Observer
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.getDistinct
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.models.entities.CartProductEntity
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.error.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectActivity : BaseActivity() {

    /**
     * Koin resolves this lazily on first access, so the config Singles and every LiveData source
     * come from the same instance.
     */
    private val viewModel: ClickAndCollectActivityViewModel by viewModel()
    /**
     * Read only in onCreateOptionsMenu, so a change shows up only once invalidateOptionsMenu
     * rebuilds the menu.
     */
    private var isCartIconVisible = true
    private var isWishlistIconVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_click_and_collect)

        // The UI and its observers are set up before the config request starts.
        setupUi()
        fetchConfig()
    }

    private fun setupUi() {
        defineFirstFragment()
        setToolbar()
        showBackButton()
        setBackButtonListener()
        listenToProductsChanges()
    }

    private fun listenToProductsChanges() {
        // Each product list that reaches this observer passes its size to setShoppingCartAmount;
        // for example, three cart products give 3, while a null emission is skipped.
        viewModel.getObservableProducts().getDistinct().observe(this, Observer {
            it?.let { products -> setShoppingCartAmount(products.size) }
        })
    }

    private fun fetchConfig() {
        // The subscription is tied to the activity's disposables, and on success only the
        // response's data field is stored.
        viewModel.fetchConfig().subscribeBy(
            onError = { fetchCheckAPIVersionError(it) },
            onSuccess = { viewModel.saveClickAndCollectConfig(it.data) }
        ).addTo(getActivityDisposables())
    }

    private fun fetchCheckAPIVersionError(error: Throwable) {
        // The original error is passed along with a fresh version-check Single and the activity's
        // disposables, so the handler can run that check itself.
        ErrorHandler()
            .handleError(error, viewModel.checkApiVersion(), this, false, getActivityDisposables())
    }

    private fun defineFirstFragment() {
        val extras = intent.extras
        // With no extras or no such key, this is false.
        val shouldOpenMyOrdersFragment = extras?.getBoolean("MyOrdersFragment") ?: false
        val observableUserStatus = viewModel.getObservableUserStatus()
        // Only the first emitted value is handled, then the observer detaches itself
        observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus> {
            override fun onChanged(status: UserEntity.UserStatus) {
                if (status != null) {
                    // The intent flag takes precedence over login status: with the flag set,
                    // MyOrdersFragment opens even for a logged-out user.
                    currentFragmentTag = when {
                        shouldOpenMyOrdersFragment -> "MyOrdersFragment"
                        status.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status -> "ClickAndCollectTutorialFragment"
                        else -> "ClickAndCollectGateFragment"
                    }
                    setCurrentFragment()
                }
                // The observer is removed even when the first value is null, so later status
                // changes never re-pick the starting fragment.
                observableUserStatus.removeObserver(this)
            }
        })
    }

    private fun setBackButtonListener() {
        // The toolbar arrow hides the keyboard and then takes the same route as a system back
        // press.
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            hideSoftKeyboard()
            onBackPressed()
        }
    }

    override fun redirectToShoppingCart() {
        val observableTableExists = viewModel.getObservableTableExists()
        // Both observers handle only the first emitted value, then detach themselves
        observableTableExists.observe(this, object : Observer<Boolean> {
            override fun onChanged(tableExists: Boolean) {
                if (tableExists != null) {
                    // When the table is absent, the slot pickup screen opens and the product list
                    // is never read.
                    if (tableExists) {
                        val observableProducts = viewModel.getObservableProducts()
                        observableProducts.observe(
                            this@ClickAndCollectActivity,
                            object : Observer<List<CartProductEntity>> {
                                override fun onChanged(products: List<CartProductEntity>) {
                                    if (products != null) {
                                        // An empty cart opens the cart gate, while one or more
                                        // products open the cart itself.
                                        val tag =
                                            if (products.isEmpty()) "ClickAndCollectShoppingCartGateFragment" else "ClickAndCollectShoppingCartFragment"
                                        setFragment(tag)
                                    }
                                    observableProducts.removeObserver(this)
                                }
                            })
                    } else {
                        setFragment("ClickAndCollectSlotPickupFragment")
                    }
                }
                observableTableExists.removeObserver(this)
            }
        })
    }

    override fun redirectToWishList() {
        setFragment("ClickAndCollectWishListFragment")
    }

    fun showCartAndWishlistIcon() {
        isCartIconVisible = true
        isWishlistIconVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Only the wish list item is left out of the menu, until showCartAndWishlistIcon is called.
     */
    fun hideWishlistIcon() {
        isWishlistIconVisible = false
        invalidateOptionsMenu()
    }

    /**
     * A logged-out user has no cart or wish list, so both items are left out of the menu.
     */
    fun setLogoutToolbar() {
        isCartIconVisible = false
        isWishlistIconVisible = false
        invalidateOptionsMenu()
    }

    /**
     * Returning true keeps the menu shown, and the safe calls tolerate a menu that lacks either
     * item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(CART_ITEM_ID)?.isVisible = isCartIconVisible
        menu.findItem(WISH_LIST_ITEM_ID)?.isVisible = isWishlistIconVisible
        return true
    }

    /**
     * The back stack is cleared down to and including the tag, then the fragment is added again as
     * a fresh entry.
     */
    fun setFragmentOrClearBackStackUntilFragment(fragmentTag: String) {
        backStack.clearUntilTargetInclusive(fragmentTag)
        setFragment(fragmentTag, addToBackStack = true)
    }

    /**
     * Any earlier entry and fragment with this tag are dropped first, so only one instance remains
     * and it carries the new data.
     */
    fun setFragmentWithDataAndPopIfAlreadyExist(fragmentTag: String, data: String) {
        backStack.popIfAlreadyExist(fragmentTag)
        removeFragment(fragmentTag)
        setFragmentWithData(fragmentTag, data)
    }

    override fun onBackPressed() {
        // Gate, tutorial and order-success screens leave the activity directly, MyOrdersFragment
        // leaves only when nothing is stacked, and any other tag steps back one fragment.
        when (currentFragmentTag) {
            "ClickAndCollectGateFragment" -> super.onBackPressed()
            "ClickAndCollectTutorialFragment" -> super.onBackPressed()
            "ClickAndCollectOrderSuccessFragment" -> super.onBackPressed()
            "MyOrdersFragment" -> {
                if (backStack.isBackStackEmpty()) {
                    super.onBackPressed()
                } else {
                    returnToPreviousFragment()
                }
            }

            "ClickAndCollectProductsOfferFragment" -> {
                // the fragment gets the first chance to consume the back press
                if (!fragmentOnBackPressedHandled()) returnToPreviousFragment()
            }
            else -> returnToPreviousFragment()
        }
    }

    companion object {
        /**
         * This intent carries no extras, so the MyOrdersFragment flag reads false and the start
         * screen follows the user status.
         */
        fun defaultIntent(context: Context) = Intent(context, ClickAndCollectActivity::class.java)
    }
}
