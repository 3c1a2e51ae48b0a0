/*
 * Switches the screens of its subclasses by string tag inside one container. Every navigation call
 * builds or finds a fragment through FragmentFactory and ends in showFragment, which hides or
 * removes what the container showed, commits at once, hands the previous tag to the injected
 * BackStack and records the new currentFragmentTag. returnToPreviousFragment pops that stack and
 * brings the popped tag back, and closes the activity when the stack is empty. Connectivity
 * changes and MaintenanceCallback errors use the same path to show the no-connection, timeout or
 * maintenance tags. Toolbar state lives in fields that onCreateOptionsMenu reads each time a
 * setter invalidates the menu.
 */
package net.elraria.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import io.reactivex.disposables.CompositeDisposable
import net.elraria.FragmentFactory
import net.elraria.FragmentSetter
import net.elraria.R
import net.elraria.databinding.NotificationsMenuItemLayoutBinding
import net.elraria.extensions.hasConnection
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.home.DestinationType
import net.elraria.ui.error.MaintenanceCallback
import net.elraria.ui.menu.ScrollOnRestoredFragmentInterface
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.BackStack
import net.elraria.utils.ContextWrapper
import net.elraria.utils.FragmentTag
import net.elraria.utils.FragmentUtils
import net.elraria.utils.LanguageManager
import net.elraria.views.dialog.SelgrosDialog
import net.elraria.views.listeners.OnConnectionChangeListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Shows the fragments of its subclasses by tag through FragmentFactory: the shown fragment is added
 * to, or shown again in, the container, and the other fragments of that container are hidden, so
 * a fragment that comes back keeps its state and gets onRestored. The tags left behind are kept in
 * backStack.
 */
abstract class BaseActivity : AppCompatActivity(), FragmentSetter, MaintenanceCallback,
    OnConnectionChangeListener {

    /**
     * Stays empty until the first showFragment. onConnectionChange checks for empty so that it
     * does not show the no-connection screen before any screen exists.
     */
    open var currentFragmentTag: String = ""

    var dynamicFragment: Boolean = false

    /**
     * Holds the tags of screens left behind. showFragment pushes onto it and
     * returnToPreviousFragment pops from it.
     */
    val backStack: BackStack by inject()

    /**
     * This is null before any screen is shown and when the tagged fragment is not a BaseFragment.
     */
    val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentByTag(currentFragmentTag) as? BaseFragment

    /**
     * Mirrors newIds, which showNotificationIcon and setContainsNewIds set.
     */
    val containsNewIds: Boolean
        get() = newIds

    /**
     * showFragment maps a container argument of 0 to this value.
     */
    protected open val containerId: Int = R.id.container

    /**
     * Created on first use and bound to this activity's fragment manager.
     */
    private val fragmentFactory by lazy { FragmentFactory(supportFragmentManager) }
    /**
     * Subscriptions added through getActivityDisposables are disposed in onDestroy.
     */
    private val activityDisposables = CompositeDisposable()
    private val connectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * Holds one listener at a time. setConnectionCallback replaces it, and passing null stops the
     * updates.
     */
    private var connectionCallback: OnConnectionChangeListener? = null
    /**
     * Starts as true, so the dispatch in onStart only acts when the device is already offline.
     */
    private var isConnected = true
    private var newIds = false
    private var isNotificationIconVisible = false
    private var shoppingCartAmount: Int? = null

    /**
     * Both events re-read the real state through dispatchConnectionChange, which ignores events
     * that change nothing. runOnUiThread is needed because the connectivity service calls back off
     * the main thread, and the dispatch touches fragments.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { dispatchConnectionChange() }
        }

        override fun onLost(network: Network) {
            runOnUiThread { dispatchConnectionChange() }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The stored country decides the locale, and so Locale.getDefault(), which the screens
        // read to pick their country variant.
        val language = get<LanguageManager>().getLanguageAsCountryCode()
        super.attachBaseContext(if (language != null) ContextWrapper.wrap(newBase, language) else newBase)
    }

    override fun onStart() {
        super.onStart()
        // Checked before registering, so a change that happened while the activity was stopped
        // still reaches the screen.
        dispatchConnectionChange()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        // Paired with the registration in onStart, so the callback is live only between start and
        // stop.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    override fun onDestroy() {
        activityDisposables.clear()
        super.onDestroy()
    }

    fun getActivityDisposables() = activityDisposables

    // ---> Toolbar
    fun setToolbar() {
        // The layout must contain R.id.toolbar. The title is hidden because the screens draw their
        // own.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu, which reads the flags
     * set here.
     */
    fun showNotificationIcon(containsNewIds: Boolean) {
        newIds = containsNewIds
        isNotificationIconVisible = true
        invalidateOptionsMenu()
    }

    fun hideNotificationIcon() {
        isNotificationIconVisible = false
        invalidateOptionsMenu()
    }

    fun setContainsNewIds(containsNewIds: Boolean) {
        newIds = containsNewIds
        invalidateOptionsMenu()
    }

    /**
     * No method of this class sets the amount back to null. Once set, the cart and wish list items
     * stay in the menu while this activity lives.
     */
    fun setShoppingCartAmount(amount: Int) {
        shoppingCartAmount = amount
        invalidateOptionsMenu()
    }

    open fun redirectToShoppingCart() {}

    open fun redirectToWishList() {}

    /**
     * The menu is rebuilt from the fields on each invalidate. Items are added in this order: wish
     * list, cart, then notifications. The cart title is a plural; for example, an amount of 3
     * picks the form for 3 and formats 3 into it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The cart items are shown once a click & collect screen has set the cart amount
        shoppingCartAmount?.let { amount ->
            menu.add(Menu.NONE, WISH_LIST_ITEM_ID, Menu.NONE, "").apply {
                setIcon(android.R.drawable.btn_star_big_off)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            menu.add(
                Menu.NONE, CART_ITEM_ID, Menu.NONE,
                resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, amount, amount)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (isNotificationIconVisible) {
            val itemBinding = NotificationsMenuItemLayoutBinding.inflate(layoutInflater)
            itemBinding.flag.visibleOrGone(newIds)
            // The custom action view takes the click itself. For that reason onOptionsItemSelected
            // never sees NOTIFICATIONS_ITEM_ID.
            itemBinding.root.setOnClickListener { setFragment(FragmentTag.NotificationsFragment) }
            menu.add(Menu.NONE, NOTIFICATIONS_ITEM_ID, Menu.NONE, "").apply {
                setActionView(itemBinding.root)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        return true
    }

    /**
     * Up goes through onBackPressed. Cart and wish list call open hooks that subclasses override.
     * Every other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            CART_ITEM_ID -> redirectToShoppingCart()
            WISH_LIST_ITEM_ID -> redirectToWishList()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
    // <--- Toolbar

    fun showHallListActivity(showBackButton: Boolean = false) {
        // The hall list finishes with result code 11 once a hall is chosen
        startActivityForResult(
            WrapperActivity.defaultIntent(this, "HallListFragment", showBackButton = showBackButton),
            HALL_LIST_REQUEST_CODE
        )
    }

    // ---> Connectivity
    fun isInternetAvailable() = connectivityManager.hasConnection()

    fun setConnectionCallback(listener: OnConnectionChangeListener?) {
        connectionCallback = listener
    }

    /**
     * Acts only when the state really changes. For example, with isConnected true and the device
     * offline, it stores false and calls onConnectionChange(false). A second onLost while still
     * offline does nothing.
     */
    private fun dispatchConnectionChange() {
        val connected = isInternetAvailable()
        if (connected != isConnected) {
            isConnected = connected
            onConnectionChange(connected)
        }
    }

    /**
     * Passes the change to the listening fragment and shows the no-connection screen over the
     * current one until the connection comes back.
     */
    override fun onConnectionChange(connected: Boolean) {
        // The listener hears about the change before the screen is swapped.
        connectionCallback?.onConnectionChange(connected)
        if (!connected && currentFragmentTag.isNotEmpty()) {
            // The tag shown before goes to backStack.push. When the connection comes back while
            // NO_CONNECTION is current, returnToPreviousFragment pops that tag and shows the
            // screen again.
            setCurrentFragment(NO_CONNECTION, add = false)
        } else if (connected && currentFragmentTag == NO_CONNECTION) {
            returnToPreviousFragment()
        }
    }
    // <--- Connectivity

    // ---> MaintenanceCallback
    override fun onTimeoutError() {
        // Uses the same path as the no-connection screen, under its own tag.
        setCurrentFragment(CONNECTION_TIMEOUT, add = false)
    }

    override fun onUnknownError() {
        // Unknown errors reuse the no-connection tag.
        setCurrentFragment(NO_CONNECTION, add = false)
    }

    override fun onReloginFailed() {
        // The activity that started this one for a result receives GO_TO_LOGIN_RESULT_CODE.
        setResult(GO_TO_LOGIN_RESULT_CODE)
        finish()
    }

    override fun showErrorDialog(message: String) {
        SelgrosDialog().showErrorDialog(this, message)
    }

    override fun startMaintenanceBreak() {
        setCurrentFragment(MAINTENANCE_BREAK, add = false)
    }
    // <--- MaintenanceCallback

    // ---> Fragments
    fun setCurrentFragment(tag: String = currentFragmentTag, container: Int = containerId, add: Boolean = true) {
        // With no arguments this shows the current tag again. A fragment that is already added is
        // shown and gets onRestored; it is not added a second time.
        showFragment(fragmentFactory.getFragment(tag), tag, container, add)
    }

    fun setCurrentFragmentWithData(data: String) {
        // Rebuilds the current tag with data. Because the tag equals currentFragmentTag, nothing
        // is pushed.
        showFragment(fragmentFactory.getFragmentWithData(currentFragmentTag, data), currentFragmentTag)
    }

    fun setCurrentDynamicFragment() {
        showFragment(fragmentFactory.getDynamicFragment(currentFragmentTag), currentFragmentTag)
    }

    override fun setFragment(
        tag: String,
        container: Int,
        addToBackStack: Boolean,
        shouldRemoveCurrentFragment: Boolean,
        isShouldClearBackStack: Boolean,
        isSelectedByBtnMenu: Boolean
    ) {
        val fragment = fragmentFactory.getFragment(tag)
        // This must be read before showFragment. Once showFragment has added a new fragment,
        // isAdded would be true even for a fragment that was never shown before.
        val isRestored = fragment?.isAdded == true
        showFragment(fragment, tag, container, addToBackStack, shouldRemoveCurrentFragment)
        // Clearing runs after showFragment, so the tag that showFragment just pushed is dropped as
        // well.
        if (isShouldClearBackStack) backStack.clear()
        // A screen picked again from the menu starts from its top
        if (isSelectedByBtnMenu && isRestored) (fragment as? ScrollOnRestoredFragmentInterface)?.scrollToTop()
    }

    override fun setFragmentWithData(
        fragmentTag: String,
        data: Int,
        add: Boolean,
        shouldRemoveCurrentFragment: Boolean,
        container: Int
    ) {
        // The setFragmentWithData overloads differ only in which FragmentFactory builder they call
        // and which flags they pass on. Overloads without an add parameter push with
        // addToBackStack true.
        showFragment(fragmentFactory.getFragmentWithData(fragmentTag, data), fragmentTag, container, add, shouldRemoveCurrentFragment)
    }

    override fun setFragmentWithData(tag: String, data: String, add: Boolean, container: Int) {
        showFragment(fragmentFactory.getFragmentWithData(tag, data), tag, container, add)
    }

    override fun setFragmentWithData(fragmentTag: String, productId: String, promoType: String, container: Int) {
        showFragment(fragmentFactory.getFragmentWithData(fragmentTag, productId, promoType), fragmentTag, container)
    }

    override fun setFragmentWithData(fragmentTag: String, data: Bundle, container: Int) {
        showFragment(fragmentFactory.getFragmentWithData(fragmentTag, data), fragmentTag, container)
    }

    override fun setFragmentWithData(
        fragmentTag: String,
        value: Boolean,
        add: Boolean,
        shouldRemoveCurrentFragment: Boolean
    ) {
        showFragment(
            fragmentFactory.getFragmentWithData(fragmentTag, value), fragmentTag,
            addToBackStack = add, shouldRemoveCurrentFragment = shouldRemoveCurrentFragment
        )
    }

    override fun setFragmentWithHomeData(
        fragmentTag: String,
        destinationType: DestinationType?,
        destinationPlace: String?,
        destinationPlaceParam1: String?,
        container: Int,
        shouldRemoveCurrentFragment: Boolean,
        addToBackStack: Boolean
    ) {
        showFragment(
            fragmentFactory.getFragmentWithData(fragmentTag, destinationType, destinationPlace, destinationPlaceParam1),
            fragmentTag, container, addToBackStack, shouldRemoveCurrentFragment
        )
    }

    override fun setFragmentWithCardIdAndEmail(
        fragmentTag: String,
        cardId: String,
        email: String,
        password: String,
        shouldAddCurrentFragmentToBackStack: Boolean
    ) {
        showFragment(
            fragmentFactory.getFragmentWithCardIdAndEmail(fragmentTag, cardId, email, password), fragmentTag,
            pushCurrentFragment = shouldAddCurrentFragmentToBackStack
        )
    }

    fun setProductSearchedListFragment(tag: String, phrase: String, promoType: String) {
        // The search phrase goes in as the productId argument of that overload.
        setFragmentWithData(tag, phrase, promoType)
    }

    override fun setDialogFragment(fragment: DialogFragment, parentName: String) {
        // Dialogs are not tracked in currentFragmentTag or in backStack.
        FragmentUtils.showDialogFragment(supportFragmentManager, fragment, parentName)
    }

    /**
     * peek reads the top tag without removing it.
     */
    override fun checkLastFragment(): String = backStack.peek()

    /**
     * Callers can use this to avoid showing the screen that is already shown.
     */
    override fun canSetFragment(fragmentTag: String): Boolean = fragmentTag != currentFragmentTag

    override fun clearBackStack(root: String) {
        backStack.clear(root)
    }

    /**
     * Shows the fragment already known under the tag, or a new one from FragmentFactory, without
     * putting the current one on the back stack.
     */
    fun restoreFragment(tag: String) {
        // The existing instance is found first, so the screen comes back with its state. The
        // factory is asked only when no fragment has the tag. Not pushing keeps the screen being
        // left from going back onto the stack while moving back.
        showFragment(
            supportFragmentManager.findFragmentByTag(tag) ?: fragmentFactory.getFragment(tag), tag,
            pushCurrentFragment = false
        )
    }

    fun returnToPreviousFragment() {
        // Back on an empty stack leaves the activity.
        if (backStack.isBackStackEmpty()) {
            finish()
            return
        }
        // Removing before restoring means a screen that asks for removal is dropped rather than
        // hidden, so findFragmentByTag will not bring it back later.
        currentFragment?.let { if (it.shouldBeRemovedOnBackPress()) removeCurrentFragment() }
        restoreFragment(backStack.pop())
    }

    fun fragmentOnBackPressedHandled(): Boolean = currentFragment?.isBackPressedHandled() ?: false

    fun removeFragment(tag: String) {
        // A tag with no fragment is a no-op.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitSafely()
        }
    }

    fun removeFragmentIfExists(tag: String) = removeFragment(tag)

    fun removeCurrentFragment() = removeFragment(currentFragmentTag)

    fun removeFragmentAndPopIfAlreadyExists(tag: String) {
        // The tag is taken off the stack as BackStack defines it, then the fragment itself is
        // removed.
        backStack.popIfAlreadyExist(tag)
        removeFragment(tag)
    }

    /**
     * Dialog fragments (the card and barcode sheets) are shown as dialogs. Any other fragment goes
     * into the container (0 stands for containerId), hiding, or with shouldRemoveCurrentFragment
     * removing, what the container showed. The tag shown before is pushed on the back stack;
     * addToBackStack = false keeps this one from being pushed when it is left.
     */
    private fun showFragment(
        fragment: Fragment?,
        tag: String,
        container: Int = containerId,
        addToBackStack: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false,
        pushCurrentFragment: Boolean = true
    ) {
        // A null from the factory leaves everything as it was, including currentFragmentTag.
        if (fragment == null) return
        if (fragment is DialogFragment) {
            // The tag is passed as parentName. currentFragmentTag and the back stack stay
            // unchanged.
            setDialogFragment(fragment, tag)
            return
        }
        val containerViewId = if (container == 0) containerId else container
        val transaction = supportFragmentManager.beginTransaction()
        // Only visible fragments in the target container are touched, and the fragment being shown
        // is excluded by identity. For example, if A is visible and B hidden, showing C hides or
        // removes only A.
        supportFragmentManager.fragments
            .filter { it !== fragment && it.id == containerViewId && !it.isHidden }
            .forEach { if (shouldRemoveCurrentFragment) transaction.remove(it) else transaction.hide(it) }
        // Read before the commit, which makes isAdded true.
        val restored = fragment.isAdded
        // Adding with the tag lets findFragmentByTag find this fragment later, in currentFragment,
        // restoreFragment and removeFragment.
        if (restored) transaction.show(fragment) else transaction.add(containerViewId, fragment, tag)
        transaction.commitSafely()
        // Nothing is pushed when the old screen was removed or when the same tag is shown again.
        // For example, with A current, showing B pushes A. Showing B again pushes nothing.
        if (pushCurrentFragment && !shouldRemoveCurrentFragment && tag != currentFragmentTag) {
            backStack.push(currentFragmentTag, addToBackStack)
        }
        currentFragmentTag = tag
        // Shown again without a new onResume: the fragment refreshes itself here
        if (restored) (fragment as? BaseFragment)?.onRestored()
    }

    private fun FragmentTransaction.commitSafely() {
        try {
            // Committing now lets findFragmentByTag see the change as soon as this returns.
            // Allowing state loss avoids an exception after onSaveInstanceState.
            commitNowAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Thrown when called while the FragmentManager runs a transaction, e.g. from a
            // fragment's onResume; the transaction then runs right after it.
            commitAllowingStateLoss()
        }
    }
    // <--- Fragments

    companion object {
        /**
         * The request code that showHallListActivity passes.
         */
        const val HALL_LIST_REQUEST_CODE = 10
        /**
         * Set by onReloginFailed before the activity finishes.
         */
        const val GO_TO_LOGIN_RESULT_CODE = 13

        /**
         * These tags go to FragmentFactory like any screen tag. onConnectionChange compares
         * against NO_CONNECTION.
         */
        private const val NO_CONNECTION = "NO_CONNECTION"
        private const val CONNECTION_TIMEOUT = "CONNECTION_TIMEOUT"
        private const val MAINTENANCE_BREAK = "MAINTENANCE_BREAK"

        private const val NOTIFICATIONS_ITEM_ID = 1
        /**
         * Protected so that subclasses can refer to the cart and wish list ids.
         */
        protected const val CART_ITEM_ID = 2
        protected const val WISH_LIST_ITEM_ID = 3
    }
}
