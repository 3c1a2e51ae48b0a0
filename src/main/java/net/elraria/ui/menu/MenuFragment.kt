/*
 * Shows a list of menu and terms items supplied by a Koin-provided view model, routes taps on them
 * to in-app screens, activities or URLs, and keeps the host activity's notifications badge
 * current. LiveData observers wired in onViewCreated fill the adapter, and onResume and onRestored
 * start the menu fetch, which on failure while online falls back to default items. Every Rx
 * subscription is added to fragmentDisposables. A pending redirect can be stored in the arguments
 * with setItemToRedirect and is used once at the next resume or restore.
 */
package net.elraria.ui.menu

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.adapters.MenuAdapter
import net.elraria.adapters.MenuItemListener
import net.elraria.databinding.MenuFragmentBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.hasConnection
import net.elraria.extensions.visible
import net.elraria.models.dto.home.DestinationType
import net.elraria.models.dto.menu.raw.RawMenuItemData
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.contactform.ContactFormActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuFragment : BaseFragment(), MenuItemListener {

    private val viewModel: MenuViewModel by viewModel()
    private var _binding: MenuFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Created lazily with this fragment as listener, so taps in the list come back to
     * onMenuItemClicked and onTermsItemClicked.
     */
    internal val menuAdapter: MenuAdapter by lazy { MenuAdapter(this) }

    companion object {
        /**
         * Bundle key under which setItemToRedirect stores the tag of the screen to open, and which
         * checkItemRedirection reads.
         */
        private const val REDIRECT_TO_ITEM_KEY = "REDIRECT_TO_ITEM_KEY"
        fun newInstance() = MenuFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MenuFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers need viewLifecycleOwner, which exists here because onCreateView has
        // already returned the inflated root.
        observeMenuData()
        getNotifications()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getNotifications() {
        // A host that is not a BaseActivity makes the safe cast yield null, which never equals
        // "MenuFragment", so the fetch is skipped as well.
        if ((activity as? BaseActivity)?.currentFragmentTag != "MenuFragment") return
        viewModel.fetchNotifications().subscribeBy(
            onError = {
                handleError(it)
            },
            onSuccess = {
                updateNotificationsBadge(it.containsNewIds)
            }
        ).addTo(fragmentDisposables)
    }

    private fun updateNotificationsBadge(containsNewIds: Boolean) {
        (activity as? BaseActivity)?.showNotificationIcon(containsNewIds)
    }

    override fun onRestored() {
        super.onRestored()
        // Mirrors onResume but also refetches notifications.
        checkItemRedirection()
        getMenu()
        getNotifications()
    }

    private fun checkItemRedirection() {
        arguments?.let {
            val itemToLoad = it.getString(REDIRECT_TO_ITEM_KEY)
            // The arguments are cleared before navigating, so the redirect fires only once even
            // though both onResume and onRestored call this.
            it.clear()
            itemToLoad?.let { fragmentSetter.setFragment(itemToLoad) }
        }
    }

    override fun onResume() {
        super.onResume()
        checkItemRedirection()
        getMenu()
        (activity as? BaseActivity)?.let {
            // Uses the activity's stored flag instead of fetching, so the badge is refreshed
            // without a network call on every resume.
            updateNotificationsBadge(it.containsNewIds)
        }
    }

    private fun setupRecyclerView() {
        binding.menuItems.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = menuAdapter
        }
    }

    private fun observeMenuData() {
        viewModel.getAllMenuItems().observe(viewLifecycleOwner) { menuItems ->
            if (menuItems != null) {
                // The badge flag starts false. Existing notification observers are removed before
                // a new one is added, so each new menu list leaves only one nested observer
                // instead of stacking them.
                menuAdapter.updateMenuItems(menuItems, false)
                viewModel.notifications.removeObservers(viewLifecycleOwner)
                viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
                    if (notifications != null) {
                        // Inside the null check the flag passed here is always true, so any
                        // non-null notifications list redraws the current menu items with it set.
                        menuAdapter.updateMenuItems(menuItems, notifications != null)
                    }
                }
            }
        }
        viewModel.getAllTermsItems().observe(viewLifecycleOwner) { termsItems ->
            if (termsItems != null) {
                menuAdapter.updateTermsItems(termsItems)
            }
        }
    }

    private fun getMenu() {
        viewModel.fetchMenu().subscribeBy(
            onError = {
                binding.menuProgressBar.gone()
                if (isNetworkConnected()) {
                    // Defaults are shown only when a connection exists. Offline, the list keeps
                    // whatever it already shows, and handleError runs in both cases.
                    menuAdapter.updateMenuItems(viewModel.prepareDefaultMenuItems(), false)
                    menuAdapter.updateTermsItems(viewModel.prepareDefaultTermsItems())
                }
                handleError(it)
            },
            onSuccess = {
                binding.menuProgressBar.gone()
            }
        ).addTo(fragmentDisposables)
    }

    private fun isNetworkConnected() =
        (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).hasConnection()

    private fun handleError(error: Throwable) {
        // The host is cast to BaseActivity without a safe cast, so a different host type throws
        // ClassCastException here.
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    override fun onMenuItemClicked(item: MenuItemEntity) {
        // Destinations that map to none of the four handled types fall into the empty branch, so
        // the tap does nothing.
        when (RawMenuItemData.DestinationType.getDestination(item.destinationType)) {
            RawMenuItemData.DestinationType.BANNER -> {
                fragmentSetter.setFragmentWithHomeData(
                    "HomeBannerFragment", DestinationType.BANNER,
                    item.destinationPlace, item.destinationPlaceParam1, addToBackStack = false
                )
            }
            RawMenuItemData.DestinationType.STATIC -> openStaticPage(item.destinationPlace)
            RawMenuItemData.DestinationType.URL -> {
                openUrl(item.destinationPlace, item.destinationPlaceParam1)
            }
            RawMenuItemData.DestinationType.APPLICATION -> openApplication(item)
            else -> {}
        }
    }

    private fun openApplication(item: MenuItemEntity) {
        val destinationType =
            RawMenuItemData.DestinationPlacesApplication.getDestination(item.destinationPlace)
        // Unknown application destinations give null, which skips the navigation block below
        // entirely.
        val fragmentToLoad = when (destinationType) {
            RawMenuItemData.DestinationPlacesApplication.HALL -> "MyHallFragment"
            RawMenuItemData.DestinationPlacesApplication.SETTINGS -> "SettingsFragment"
            RawMenuItemData.DestinationPlacesApplication.CARD -> "CardFragment"
            RawMenuItemData.DestinationPlacesApplication.PRODUCT -> "ProductFragment"
            RawMenuItemData.DestinationPlacesApplication.PROMOS -> "PromotionsListFragment"
            RawMenuItemData.DestinationPlacesApplication.BULLETINS -> "BulletinFragment"
            RawMenuItemData.DestinationPlacesApplication.COUPONS -> "CouponsFragment"
            RawMenuItemData.DestinationPlacesApplication.CONTACT -> "ContactFormFragment"
            RawMenuItemData.DestinationPlacesApplication.NOTIFICATIONS -> "NotificationsFragment"
            RawMenuItemData.DestinationPlacesApplication.SELF_SCAN -> "SelfScanningTutorialFragment"
            else -> null
        }
        fragmentToLoad?.let { fragmentTag ->
            when (destinationType) {
                // CARD is opened through MainActivity's bottom navigation rather than
                // fragmentSetter. Under any other host nothing happens.
                RawMenuItemData.DestinationPlacesApplication.CARD -> {
                    (activity as? MainActivity)?.let { mainActivity ->
                        mainActivity.onItemSelected(R.id.card_item)
                        mainActivity.setNavigationBarSelection("CardFragment")
                    }
                }
                RawMenuItemData.DestinationPlacesApplication.PRODUCT -> {
                    binding.menuProgressBar.visible()
                    // The progress bar stays visible until one of the two handlers hides it.
                    // Navigation to the product screen happens only after the details fetch
                    // succeeds, using destinationPlaceParam1 as the product id.
                    viewModel.fetchProductDetails(item.destinationPlaceParam1, "").subscribeBy(
                        onError = ::handleFetchProductDetailsError,
                        onSuccess = {
                            handleFetchProductDetailsSuccess(
                                fragmentTag,
                                item.destinationPlaceParam1
                            )
                        }
                    ).addTo(fragmentDisposables)
                }
                RawMenuItemData.DestinationPlacesApplication.PROMOS ->
                    fragmentSetter.setFragmentWithData(fragmentTag, true)
                RawMenuItemData.DestinationPlacesApplication.COUPONS -> {
                    fragmentSetter.setFragment("CouponsFragment")
                    (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
                }
                RawMenuItemData.DestinationPlacesApplication.CONTACT -> {
                    navigateToContactForm()
                }
                RawMenuItemData.DestinationPlacesApplication.NOTIFICATIONS -> {
                    val notificationsLiveData = viewModel.notifications
                    // The observer is tied to the fragment rather than its view. It removes itself
                    // after its first callback, so navigation happens only if that first delivered
                    // value is non-null; a null first value ends observation without navigating.
                    notificationsLiveData.observe(this, object : Observer<List<*>?> {
                        override fun onChanged(value: List<*>?) {
                            // Navigate once the notifications are available, then stop observing
                            if (value != null) {
                                fragmentSetter.setFragment(fragmentTag)
                            }
                            notificationsLiveData.removeObserver(this)
                        }
                    })
                }
                else -> fragmentSetter.setFragment(fragmentTag)
            }
        }
    }

    /**
     * Returns null and launches nothing when the fragment is detached. The host must be a
     * MainActivity, since its result launcher is used.
     */
    private fun navigateToContactForm(): Unit? =
        context?.let {
            (this.activity as MainActivity).result.launch(ContactFormActivity.defaultIntent(it))
        }

    private fun openUrl(destinationPlace: String, destinationPlaceParam1: String) {
        // valueOf needs the exact constant name, so destinationPlaceParam1 must be INTERNAL or
        // EXTERNAL; any other string throws IllegalArgumentException.
        when (RawMenuItemData.DestinationPlacesUrl.valueOf(destinationPlaceParam1)) {
            RawMenuItemData.DestinationPlacesUrl.INTERNAL -> {
                // INTERNAL opens destinationPlace inside the app's WebViewActivity.
                context?.let { startActivity(WebViewActivity.defaultIntent(it, destinationPlace)) }
            }
            RawMenuItemData.DestinationPlacesUrl.EXTERNAL -> {
                // EXTERNAL hands the URL to whichever installed app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destinationPlace)))
            }
        }
    }

    private fun openStaticPage(staticPageId: String) {
        context?.let {
            // The page id goes to WrapperActivity along with positional flags and an empty string.
            // A detached fragment starts nothing.
            startActivity(WrapperActivity.defaultIntent(it, staticPageId, false, "", true))
        }
    }

    /**
     * Also used as a method reference for the product-details error callback, so it must hide the
     * progress bar that openApplication showed.
     */
    internal fun handleFetchProductDetailsError(error: Throwable) {
        binding.menuProgressBar.gone()
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            disposables = fragmentDisposables
        )
    }

    private fun handleFetchProductDetailsSuccess(fragmentToLoad: String, productId: String) {
        binding.menuProgressBar.gone()
        // The product screen loads with its id, while the navigation bar highlights the
        // ScanProductFragment entry rather than the loaded tag.
        fragmentSetter.setFragmentWithData(fragmentToLoad, productId)
        (activity as? MainActivity)?.setNavigationBarSelection("ScanProductFragment")
    }

    override fun onTermsItemClicked(item: TermsItemEntity) {
        context?.let {
            // Terms items open their url in WrapperActivity with the toolbar shown.
            startActivity(WrapperActivity.defaultIntent(it, item.url, showToolbar = true))
        }
    }

    fun setItemToRedirect(value: String) {
        // Replaces any existing arguments with a new Bundle holding only the redirect tag, which
        // checkItemRedirection reads and clears at the next resume or restore.
        arguments = Bundle().apply {
            putString(REDIRECT_TO_ITEM_KEY, value)
        }
    }
}
