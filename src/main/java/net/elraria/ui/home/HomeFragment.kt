/*
 * Builds the home screen: a RecyclerView of backend sections fed by HomeViewModel, plus a welcome
 * header, swipe-to-refresh and the activity's notification badge. Data flows from fetchData
 * through fetchHomeData, handleResponse and showHome into homeAdapter. After that, LiveData
 * observers for coupons, read bulletins and flyer pages push later changes into the same adapter.
 * Because the fragment is the adapter's HomeItemListener, item taps come back here and are routed
 * by destination to other fragments, activities or the web view through fragmentSetter. Rx
 * subscriptions are collected in fragmentDisposables, and the notification permission is requested
 * on Android 13 and later during onCreate.
 */
package net.elraria.ui.home

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.adapters.FlyerAdapter
import net.elraria.adapters.HomeAdapter
import net.elraria.adapters.HomeItemListener
import net.elraria.databinding.FragmentHomeBinding
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.gone
import net.elraria.extensions.hideIndicator
import net.elraria.extensions.observeLiveDataOnce
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.home.DestinationPlaceApplication
import net.elraria.models.dto.home.DestinationType
import net.elraria.models.dto.home.HomeBannerData
import net.elraria.models.dto.home.HomeBulletinsData
import net.elraria.models.dto.home.HomeBulletinsDynamicData
import net.elraria.models.dto.home.HomeBulletinsListItem
import net.elraria.models.dto.home.HomeCouponsData
import net.elraria.models.dto.home.HomeData
import net.elraria.models.dto.home.HomeEventCalendarListItem
import net.elraria.models.dto.home.HomeProductsListItem
import net.elraria.models.dto.home.HomeRotatorListItem
import net.elraria.models.dto.stories.StoryDestination
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.flyer.FlyerViewModel
import net.elraria.ui.home.dialog.AuthenticationRationaleDialogFragment
import net.elraria.ui.home.dialog.AutoActivateCouponDialogFragment
import net.elraria.ui.main.CheckNewBulletinsInterface
import net.elraria.ui.main.MainActivity
import net.elraria.ui.notification.preferences.NotificationPreferencesDialogFragment
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.AppUpdateUtils
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import net.elraria.views.listeners.OnConnectionChangeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Serves both as the adapter's item listener and as the connection listener that is registered on
 * resume and restore and removed on pause and hide.
 */
class HomeFragment : BaseFragment(), HomeItemListener, OnConnectionChangeListener {

    /**
     * Set in onCreateView; the binding accessor below throws while this is null, so view access is
     * valid only while the view exists.
     */
    private var _binding: FragmentHomeBinding? = null

    private val couponTimerManager: CouponTimerManager by inject()

    /**
     * Lazy because requireContext() and childFragmentManager need an attached fragment; this one
     * instance is kept for every response and reattached in reloadAdapterWhileNewDataIncome.
     */
    private val homeAdapter by lazy {
        HomeAdapter(requireContext(), this, couponTimerManager, childFragmentManager)
    }
    private var flyerAdapter: FlyerAdapter? = null
    /**
     * Its pages LiveData is observed at most once per fragment instance, after a response with a
     * dynamic bulletin section arrives.
     */
    private val flyerViewModel: FlyerViewModel by inject()

    /**
     * Private preference file for the permission-asked flag; lazy because requireActivity() needs
     * an attached activity.
     */
    private val prefs by lazy {
        requireActivity().getSharedPreferences("notification_permission_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Registered as a field initializer so registration happens at construction, before the
     * fragment reaches the started state, which the Activity Result API requires.
     */
    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Becomes true on the first response containing HomeBulletinsDynamicData, so flyer pages are
     * observed only once; while false, setupUi hides the flyer section view.
     */
    private var isFlyerSectionInitialized = false

    /**
     * The LiveData currently observed for home coupons; kept so its observer can be removed before
     * the next response attaches a new one, preventing stacked observers.
     */
    private var homeCouponsLiveData: LiveData<*>? = null
    /**
     * Same role as homeCouponsLiveData, for the read bulletin ids.
     */
    private var readBulletinsLiveData: LiveData<*>? = null

    /**
     * Backed directly by SharedPreferences, so the flag survives fragment recreation and app
     * restarts; apply() writes asynchronously.
     */
    private var hasAskedNotificationPermission: Boolean
        get() = prefs.getBoolean(NOTIFICATION_PERMISSION_KEY, false)
        set(value) = prefs.edit().putBoolean(NOTIFICATION_PERMISSION_KEY, value).apply()

    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!

    companion object {
        private const val NOTIFICATION_PERMISSION_KEY = "has_asked_notification_permission"

        /**
         * Arguments for canScrollVertically: -1 tests whether the content can still scroll up,
         * meaning it is away from the top; 1 tests whether it can scroll further down.
         */
        private const val VERTICAL_UP_DIRECTION = -1
        private const val VERTICAL_DOWN_DIRECTION = 1
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Scoped to the hosting activity, so welcomeMessage, appBarSelectedStatus, lastUserStatus and
     * the last home list outlive this fragment's view.
     */
    internal val viewModel: HomeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Evaluated once per fragment creation, not on every resume; the launcher it uses is
        // already registered because it is a field.
        requestForNotificationPermissionsIfNeeded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Repeats the resume work and also rebuilds the UI, so a restored fragment re-registers the
     * listener and reloads data, config and the notification badge.
     */
    override fun onRestored() {
        super.onRestored()
        assembleConnectionListener(this)
        fetchData()
        setupUi()
        getNotifications()
    }

    override fun onResume() {
        super.onResume()
        // Paired with disassembleConnectionListener in onPause and onHidden.
        assembleConnectionListener(this)
        fetchData()
        // The badge is set right away from the activity's cached containsNewIds, then corrected
        // when the request started in getNotifications completes.
        getNotifications()
        (activity as? BaseActivity)?.containsNewIds?.let { updateNotificationsBadge(it) }
    }

    private fun getNotifications() {
        // Returns early when the activity's current fragment tag is not HomeFragment, so a hidden
        // home screen leaves the badge alone.
        if ((activity as? BaseActivity)?.currentFragmentTag != "HomeFragment") return

        // Errors go through handleError; on success the badge follows containsNewIds from the
        // response.
        viewModel.fetchNotifications()
            .subscribeBy(onError = { handleError(it) }) {
                updateNotificationsBadge(it.containsNewIds)
            }.addTo(fragmentDisposables)
    }

    private fun updateNotificationsBadge(containsNewIds: Boolean) {
        (activity as? BaseActivity)?.showNotificationIcon(containsNewIds)
    }

    /**
     * The default false only reapplies the adapter when the list changed; swipe-to-refresh and a
     * user status change pass true to force it.
     */
    private fun fetchData(isTriggeredFromSwipeToRefresh: Boolean = false) {
        fetchHomeData(isTriggeredFromSwipeToRefresh = isTriggeredFromSwipeToRefresh)
        fetchCoupons()
        fetchSaveWidgetBarcode()
    }

    private fun fetchSaveWidgetBarcode() {
        // A null or empty card number skips saving, so no widget barcode is stored without a card.
        observeLiveDataOnce(viewModel.observableCardNr) { cardNr ->
            if (!cardNr.isNullOrEmpty())
                viewModel.saveWidgetBarcode(this, cardNr)
        }
    }

    override fun onPause() {
        // Unregistered before super so no connection callbacks arrive while paused.
        disassembleConnectionListener()
        super.onPause()
    }

    override fun onHidden() {
        disassembleConnectionListener()
        super.onHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation()
        observeScrollPosition()
        setupUi()
        setupRecyclerView()
        setupLastUserStatus()
        refreshDataWhenStatusChange()
    }

    private fun observeScrollPosition() {
        // Runs on every scroll change of the home scroll view.
        binding.homeScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (viewModel.welcomeMessage.isNotEmpty()) {
                val canScrollDown =
                    binding.homeScrollView.canScrollVertically(VERTICAL_UP_DIRECTION)

                (activity as MainActivity).binding.customToolbar.root.isSelected =
                    canScrollDown

                // Stored in the shared view model so setElevation in showWelcomeSection and
                // setupBarElevation restores the same state after the view is recreated.
                viewModel.appBarSelectedStatus = canScrollDown
            }

            // At the bottom, canScrollVertically(1) is false, and the view model decides whether
            // the authentication rationale is due.
            if (!binding.homeScrollView.canScrollVertically(VERTICAL_DOWN_DIRECTION)) {
                viewModel.showAuthenticationRationaleBasedOnTime()
            }
        })
    }

    private fun observeNavigation() {
        // Observed with the fragment itself as owner, so the observer lives until the fragment is
        // destroyed rather than until the view is.
        viewModel.navAction.observe(this) { nav ->
            when (nav) {
                is HomeViewModel.NavAction.ProceedToLoginAction -> {
                    (activity as? MainActivity)?.goToLoginPage()
                }

                is HomeViewModel.NavAction.ShowAuthenticationRationale -> {
                    // The rationale dialog is shown only to logged-out users, and the display time
                    // is recorded right after it is shown.
                    observeLiveDataOnce(viewModel.observableUserStatus) { status ->
                        if (status == UserEntity.UserStatus.LOGOUT) {
                            fragmentSetter.setDialogFragment(
                                AuthenticationRationaleDialogFragment.newInstance(),
                                AuthenticationRationaleDialogFragment::class.java.simpleName
                            )
                            viewModel.updateLastRationaleDisplayTime()
                        }
                    }
                }

                is HomeViewModel.NavAction.ShowAutoActivateCouponPopup -> showPopup()

                is HomeViewModel.NavAction.ProceedToCouponAction -> {
                    // Opens the coupons screen and keeps the bottom navigation selection in sync.
                    fragmentSetter.setFragment("CouponsFragment")
                    (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
                }

                else -> {}
            }
        }
    }

    override fun onConnectionChange(connected: Boolean) {
        // Reconnecting triggers a normal, non-forced reload; a disconnect changes nothing.
        if (connected) {
            fetchData()
        }
    }

    private fun setupUi() {
        setSwipeRefreshLayout()
        setupWelcomeMessage()
        // Until flyer data has been seen, the separate flyer section view stays hidden.
        if (!isFlyerSectionInitialized) binding.flyerSection.root.gone()
        // The config request may change the welcome message, so setupWelcomeMessage runs again
        // when it succeeds.
        fetchConfig()
        showReviewPopup()
        // Both popups check the user status first and act only for logged-in users.
        checkAutoActivateCoupon()
    }

    private fun setSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A swipe forces the adapter to reapply data even when the list is unchanged.
            fetchData(isTriggeredFromSwipeToRefresh = true)
        }
    }

    private fun setupWelcomeMessage() {
        if (viewModel.welcomeMessage.isNotEmpty()) {
            showWelcomeSection()
        } else {
            hideWelcomeSection()
        }
    }

    private fun hideWelcomeSection() {
        (activity as? MainActivity)?.setElevation()
        binding.welcomeSection.gone()
    }

    private fun showWelcomeSection() {
        (activity as MainActivity).setElevation(viewModel.appBarSelectedStatus)
        binding.welcomeSection.visible()
        // The user name row appears only when a user entity exists; otherwise only the plain
        // welcome section shows.
        observeLiveDataOnce(viewModel.observableUser) { user ->
            if (user != null) {
                binding.apply {
                    welcomeUserTv.text = viewModel.userName
                    welcomeUserTv.visible()
                    welcomeSpaceView.visible()
                }
            }
        }
    }

    private fun navigateToFlyerDetail(page: Page) {
        fragmentSetter.setFragmentWithData(
            "FlyerDetailFragment",
            Bundle().apply {
                // The Page is passed as a Serializable bundle argument under the key arg_page.
                putSerializable("arg_page", page)
            }
        )
    }

    private fun setupLastUserStatus() {
        // Seeds the view model's status with the current value, so the status observer below
        // compares against it.
        observeLiveDataOnce(viewModel.observableUserStatus) { status ->
            status?.let { viewModel.setUserStatus(it) }
        }
    }

    private fun refreshDataWhenStatusChange() {
        // For example, with lastUserStatus LOGOUT, a CURRENTLY_LOGGED_IN emission stores the new
        // status and forces a reload, which now also fetches coupons; a repeated
        // CURRENTLY_LOGGED_IN does nothing.
        viewModel.observableUserStatus.observe(this, Observer { status ->
            if (status != null && viewModel.lastUserStatus != status) {
                viewModel.setUserStatus(status)
                fetchData(isTriggeredFromSwipeToRefresh = true)
            }
        })
    }

    private fun showReviewPopup() {
        // The review popup is requested only for logged-in users, and the view model receives the
        // activity.
        observeLiveDataOnce(viewModel.observableUserStatus) { status ->
            if (status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN) viewModel.showReviewPopup(requireActivity())
        }
    }

    private fun fetchConfig() {
        // Elevation is applied from cached state before the config request returns; a config
        // failure is only logged.
        setupBarElevation()

        viewModel.fetchConfig().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                setupWelcomeMessage()
            }
        ).addTo(fragmentDisposables)
    }

    private fun setupBarElevation() {
        if (viewModel.welcomeMessage.isNotEmpty()) {
            (activity as MainActivity).setElevation(viewModel.appBarSelectedStatus)
        } else {
            (activity as MainActivity).setElevation()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // Attached once here; reloadAdapterWhileNewDataIncome later reassigns the same
            // instance.
            adapter = homeAdapter
        }
    }

    private fun fetchCoupons() {
        // Skipped entirely while offline; onConnectionChange calls fetchData again when the
        // connection returns.
        if (!(activity as BaseActivity).isInternetAvailable()) return
        // Coupons are fetched only for logged-in users, and this subscription handles only errors.
        observeLiveDataOnce(viewModel.observableUserStatus) { status ->
            if (status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN) viewModel.fetchCoupons()
                .subscribeBy(onError = { handleError(it) }).addTo(fragmentDisposables)
        }
    }

    private fun checkAutoActivateCoupon() {
        if (!(activity as BaseActivity).isInternetAvailable()) return
        // Passes the same status constant the branch has just checked.
        observeLiveDataOnce(viewModel.observableUserStatus) { status ->
            if (status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN) viewModel.checkAutoActivateCoupon(
                UserEntity.UserStatus.CURRENTLY_LOGGED_IN
            )
        }
    }

    private fun fetchHomeData(
        isTriggeredFromBackPress: Boolean = false,
        isTriggeredFromSwipeToRefresh: Boolean
    ) {
        // The failure path goes to handleError and leaves the progress and refresh indicators as
        // they are.
        viewModel.fetchHome().subscribeBy(
            onError = {
                handleError(it)
            },
            onSuccess = {
                if (!isTriggeredFromBackPress) {
                    // isTriggeredFromBackPress keeps its default false in every call shown here,
                    // so each successful load sends the list analytics and saves the barcode
                    // before rendering.
                    viewModel.sendHomeListAnalytics()
                    // saveBarcode receives viewLifecycleOwner, which is only available while the
                    // view exists.
                    observeLiveDataOnce(viewModel.observableCardNr) { value ->
                        if (!value.isNullOrEmpty()) viewModel.saveBarcode(viewLifecycleOwner, this, value)
                    }
                }
                handleResponse(it.data, isTriggeredFromSwipeToRefresh)
            }
        ).addTo(fragmentDisposables)
    }

    /**
     * Shared error path; it passes false as the fourth argument, whereas
     * handleFetchProductDetailsError leaves that argument at its default.
     */
    internal fun handleError(it: Throwable) {
        ErrorHandler().handleError(
            it,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    private fun handleResponse(
        homeData: List<HomeData>,
        isTriggeredFromSwipeToRefresh: Boolean
    ) {
        // An empty list shows the error text in place of the list.
        if (homeData.isEmpty()) {
            binding.errorTv.visibleAnimated()
            binding.recyclerView.goneAnimated()
        } else {
            showHome(homeData, isTriggeredFromSwipeToRefresh)
            binding.errorTv.goneAnimated()
            binding.recyclerView.visibleAnimated()
        }

        // The progress bar and the refresh indicator are cleared in both branches.
        binding.progressBar.gone()
        binding.swipeRefreshLayout.hideIndicator()
    }

    private fun showHome(homeData: List<HomeData>, isTriggeredFromSwipeToRefresh: Boolean) {
        // The adapter is updated first, then the per-type observers are re-attached with the
        // section lists filtered from this same response.
        reloadAdapterWhileNewDataIncome(homeData, isTriggeredFromSwipeToRefresh)

        observeHomeCouponsChanges(homeData.filterIsInstance<HomeCouponsData>())

        observeHomeBulletinChanges(homeData.filterIsInstance<HomeBulletinsData>())

        if (homeData.isNotEmpty()) {
            // Flyer pages are observed only when a dynamic bulletin section is present, and
            // isFlyerSectionInitialized keeps this to a single observer; the pages go into the
            // adapter.
            val hasDynamicBulletin = homeData.any { it is HomeBulletinsDynamicData }
            if (hasDynamicBulletin) {
                if (!isFlyerSectionInitialized) {
                    isFlyerSectionInitialized = true
                    observeFlyerPages()
                }
            }
        }
        binding.flyerSection.root.gone()
    }

    private fun observeFlyerPages() {
        // A null page list becomes an empty list, so the adapter clears its flyer content.
        flyerViewModel.pages.observe(viewLifecycleOwner) { pages ->
            homeAdapter.updateFlyerPages(pages ?: emptyList())
        }
    }

    /**
     Reloading adapter when list of objects has changed between backend response.
    @param homeData currently generated list of bases on backend response.
     */
    private fun reloadAdapterWhileNewDataIncome(
        homeData: List<HomeData>,
        isTriggeredFromSwipeToRefresh: Boolean
    ) {
        // For example, if the list equals the last one and the load was not a swipe, the adapter
        // is left alone; the same list after a swipe, or any different list, updates the adapter.
        if (!viewModel.areDataEqual(homeData) || isTriggeredFromSwipeToRefresh) {
            homeAdapter.updateHomeData(homeData)
            // Reassigning the adapter makes the RecyclerView rebuild its item views.
            binding.recyclerView.adapter = homeAdapter
        }
        // Stored every time, so the next areDataEqual check compares against the latest response.
        viewModel.setHomeData(homeData)
    }

    private fun observeHomeCouponsChanges(couponSections: List<HomeCouponsData>) {
        // Detaches the observer from the previous response's LiveData so repeated loads do not
        // stack observers.
        homeCouponsLiveData?.removeObservers(this)
        // Items from every coupon section are flattened into one list for the lookup, and each
        // non-null emission re-renders all coupon sections captured from this response.
        viewModel.getHomeCoupons(couponSections.flatMap { it.items })
            .also { homeCouponsLiveData = it }
            .observe(this) { coupons ->
                coupons?.filter {
                    it.type != CouponType.UNKNOWN
                }?.also {
                    updateHomeCouponSections(couponSections)
                }
            }
    }

    private fun updateHomeCouponSections(couponSections: List<HomeCouponsData>) {
        homeAdapter.updateCoupons(couponSections)
    }

    private fun observeHomeBulletinChanges(bulletinsData: List<HomeBulletinsData>) {
        // Same replace-then-observe pattern as for coupons; each non-null set of read ids
        // re-renders the bulletin sections from this response.
        readBulletinsLiveData?.removeObservers(this)
        viewModel.fetchAllReadBulletinsIds().also { readBulletinsLiveData = it }.observe(this) { value ->
            value?.also {
                updateBulletinSection(bulletinsData)
            }
        }
    }

    private fun updateBulletinSection(bulletinSections: List<HomeBulletinsData>) {
        homeAdapter.updateBulletin(bulletinSections)
    }

    override fun onRotatorItemClicked(item: HomeRotatorListItem) {
        // Rotator items pass their own id, which only DETAILS destinations use.
        redirectToLocation(
            item.destinationType,
            item.destinationPlace,
            item.destinationPlaceParam1,
            item.id
        )
    }

    private fun redirectToLocation(
        destinationType: DestinationType,
        destinationPlace: String,
        destinationPlaceParam1: String,
        bannerId: Int = 0
    ) {
        // bannerId defaults to 0 and matters only for DETAILS; NONE does nothing.
        when (destinationType) {
            DestinationType.NONE -> {}
            DestinationType.STATIC -> openStaticPage(destinationPlace)
            DestinationType.BANNER -> {
                fragmentSetter.setFragmentWithHomeData(
                    "HomeBannerFragment",
                    destinationType,
                    destinationPlace,
                    destinationPlaceParam1
                )
            }
            DestinationType.URL -> openUrl(destinationPlace, destinationPlaceParam1)
            DestinationType.APPLICATION -> openApplication(
                destinationPlace,
                destinationPlaceParam1
            )
            DestinationType.DETAILS -> {
                fragmentSetter.setFragmentWithData(
                    "BannerDetailsFragment",
                    bannerId
                )
            }
            // Coupon items open destinationPlace in the bulletin viewer, but only for logged-in
            // users and only when it is not empty.
            DestinationType.COUPON_ITEM -> {
                observeLiveDataOnce(viewModel.observableUserStatus) {
                    if (it == UserEntity.UserStatus.CURRENTLY_LOGGED_IN) {
                        goToBulletinOrStayOnHome(destinationPlace)
                    }
                }
            }
        }
    }

    private fun openStaticPage(staticPageId: String) {
        // Returns quietly when the fragment is detached.
        val context = context ?: return
        startActivity(
            WrapperActivity.defaultIntent(
                context,
                staticPageId,
                false,
                "",
                true
            )
        )
    }

    internal fun openApplication(destinationPlace: String, destinationPlaceParam1: String) {
        // getDestination can return null; the name lookup maps null like CARD, and since the
        // second when has no null case, null ends in its else branch and opens CardFragment
        // through setFragment.
        val destination = DestinationPlaceApplication.getDestination(destinationPlace)
        // The first when is exhaustive, so it covers all eight enum values plus null.
        val fragmentName = when (destination) {
            DestinationPlaceApplication.HALL -> {
                "MyHallFragment"
            }

            DestinationPlaceApplication.CARD, null -> {
                "CardFragment"
            }

            DestinationPlaceApplication.SETTINGS -> {
                "SettingsFragment"
            }

            DestinationPlaceApplication.PRODUCT -> {
                "ProductFragment"
            }

            DestinationPlaceApplication.PROMOS -> {
                "PromotionsListFragment"
            }

            DestinationPlaceApplication.BULLETINS -> {
                "BulletinFragment"
            }

            DestinationPlaceApplication.COUPONS -> {
                "CouponsFragment"
            }

            DestinationPlaceApplication.SELF_SCAN -> {
                "SelfScanningTutorialFragment"
            }
        }

        // The second pass picks how to navigate: some destinations also update the bottom
        // navigation, PRODUCT loads details first, and BULLETINS, SELF_SCAN and null use the name
        // computed above.
        when (destination) {
            DestinationPlaceApplication.HALL -> {
                // Hall and Settings both highlight the menu tab.
                fragmentSetter.setFragment("MyHallFragment")
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
            }

            DestinationPlaceApplication.SETTINGS -> {
                fragmentSetter.setFragment("SettingsFragment")
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
            }

            // The card screen is opened through the activity's navigation item handler instead of
            // fragmentSetter.
            DestinationPlaceApplication.CARD -> {
                (activity as? MainActivity)?.onItemSelected(R.id.card_item)
                (activity as? MainActivity)?.setNavigationBarSelection("CardFragment")
            }

            DestinationPlaceApplication.PRODUCT -> {
                fetchProductDetailsAndNavigateToProductFragment(destinationPlaceParam1)
            }

            DestinationPlaceApplication.PROMOS -> {
                navigateToPromotionListFragment()
            }

            DestinationPlaceApplication.COUPONS -> {
                fragmentSetter.setFragment("CouponsFragment")
                (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
            }

            else -> {
                fragmentSetter.setFragment(fragmentName)
            }
        }

    }

    private fun navigateToPromotionListFragment() {
        fragmentSetter.setFragmentWithData(
            "PromotionsListFragment",
            false
        )
    }

    private fun fetchProductDetailsAndNavigateToProductFragment(
        productId: String,
        type: String = ""
    ) {
        // The progress bar shows until the request finishes, and both handlers hide it. type is
        // empty for application links and "current" for product list taps.
        binding.progressBar.visible()
        viewModel.fetchProductDetails(productId, type)
            .subscribeBy(
                onError = { handleFetchProductDetailsError(it) },
                onSuccess = {
                    handleFetchProductDetailsSuccess(
                        "ProductFragment",
                        productId
                    )
                }
            ).addTo(fragmentDisposables)
    }

    private fun handleFetchProductDetailsSuccess(fragmentToLoad: String, productId: String) {
        binding.progressBar.gone()
        // Only productId is passed on, and the navigation bar highlights the scan tab.
        fragmentSetter.setFragmentWithData(fragmentToLoad, productId)
        (activity as? MainActivity)?.setNavigationBarSelection("ScanProductFragment")
    }

    internal fun handleFetchProductDetailsError(it: Throwable) {
        binding.progressBar.gone()
        ErrorHandler().handleError(
            it,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            disposables = fragmentDisposables
        )
    }

    private fun openUrl(destinationPlace: String, destinationPlaceParam1: String) {
        // Waits for the card number; null becomes an empty string before the URL is built.
        observeLiveDataOnce(viewModel.observableCardNr) { cardNr ->
            val url = withCardNrIfNeeded(destinationPlace, cardNr.orEmpty())
            goToBulletinOrStayOnHome(url)
        }
    }

    /**
     * For example, a URL with the checked prefix and a trailing '/', with card 123, loses the
     * slash and gains ?card=123; a URL with any other prefix comes back unchanged.
     */
    internal fun withCardNrIfNeeded(url: String, cardNr: String): String {
        var mutableUrl = url
        if (url.startsWith("https://registration.example/rejestracja")) {
            if (mutableUrl.endsWith('/')) {
                // removeSuffix strips at most one trailing slash.
                mutableUrl = mutableUrl.removeSuffix("/")
            }
            mutableUrl += "?card=$cardNr"
        }
        return mutableUrl
    }

    private fun goToBulletinOrStayOnHome(url: String) {
        // Empty URLs are ignored, so items without a link keep the user on home.
        if (url.isNotEmpty()) {
            fragmentSetter.setFragmentWithData("BulletinViewerFragment", url)
        }
    }

    override fun onCouponsItemClicked(item: CouponEntity) {
        fragmentSetter.setFragmentWithData(
            "CouponDetailsFragment",
            item.couponId
        )
    }


    override fun onActivateCouponClicked(item: CouponEntity) {
        // Timer-barcode coupons open their details screen instead of being activated directly.
        if (item.type == CouponType.TIMER_BARCODE) {
            onCouponsItemClicked(item)
        } else {
            // On success, analytics, vibration and the activation date follow in
            // onActivateCouponSuccess; errors use handleError.
            viewModel.activateCoupon(item.couponId)
                .subscribeBy(
                    onError = {
                        handleError(it)
                    },
                    onSuccess = {
                        onActivateCouponSuccess(item)
                    }
                ).addTo(fragmentDisposables)
        }
    }

    private fun onActivateCouponSuccess(item: CouponEntity) {
        sendActivateCouponEvent(item)
        VibratorManager.vibrateAscending(context)
        viewModel.saveCouponActivateDate()
    }

    private fun sendActivateCouponEvent(item: CouponEntity) {
        observeLiveDataOnce(viewModel.observableCardNr) {
            // A null card number is sent as an empty string.
            Analytics.sendActivateCouponEvent(context, it.orEmpty(), item.marketingId)
            viewModel.sendCouponActivationEvent(item.marketingId, item.couponId)
        }
    }

    internal fun showPopup() {
        fragmentSetter.setDialogFragment(
            AutoActivateCouponDialogFragment.newInstance(),
            "AutoActivateCouponDialogFragment"
        )
    }

    override fun onCouponsNoResultLogInButtonClicked() {
        (activity as? MainActivity)?.goToLoginPageBasedOnUserStatus()
    }

    override fun setCouponInactiveState(id: Int) {
        viewModel.setCouponInactiveStateById(id)
    }

    override fun onCouponsViewAllClicked() {
        (activity as MainActivity).removeFragmentAndPopIfAlreadyExists("CouponsFragment")
        // Any existing CouponsFragment is removed first, so a fresh one is shown.
        fragmentSetter.setFragment("CouponsFragment")
        (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
    }


    override fun onProductsItemClicked(item: HomeProductsListItem) {
        fetchProductDetailsAndNavigateToProductFragment(item.productId.toString(), "current")
    }

    override fun onProductsViewAllClicked() {
        navigateToPromotionListFragment()
    }

    override fun onBulletinsItemClicked(item: HomeBulletinsListItem) {
        // Marks the bulletin read before navigating, then has the activity recheck for new
        // bulletins; the cast requires the host to implement CheckNewBulletinsInterface.
        viewModel.saveReadBulletin(item.id)
        (activity as CheckNewBulletinsInterface).checkBulletins()
        goToBulletinOrStayOnHome(item.url)
    }

    override fun onBulletinsViewAllClicked() {
        fragmentSetter.setFragment("BulletinFragment")
    }

    override fun onBannerClicked(item: HomeBannerData) {
        // Only the first banner item is used, and a banner without items does nothing.
        val bannerItem = item.items.firstOrNull()
        bannerItem?.let {
            redirectToLocation(
                bannerItem.destinationType,
                bannerItem.destinationPlace,
                bannerItem.destinationPlaceParam1,
                bannerItem.id
            )
        }
    }

    override fun onRotatorViewMoreClicked(linkType: String, linkLocation: String) {
        // Only the "URL" link type opens the web view; other types are ignored.
        if (linkType == "URL") {
            val context = context ?: return
            startActivity(WebViewActivity.defaultIntent(context, linkLocation))
        }
    }

    override fun onEventCalendarClicked(item: HomeEventCalendarListItem) {
        fragmentSetter.setFragment("EventCalendarFragment")
    }

    override fun onStorySeeMoreClicked(destination: StoryDestination) {
        (activity as MainActivity).redirectStoryToLocation(destination)
    }

    override fun onFlyerClicked(page: Page) {
        navigateToFlyerDetail(page)
    }

    private fun requestForNotificationPermissionsIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip all of this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Order: if the system says a rationale should be shown, request again; otherwise
                // request once when never asked, storing the flag first; otherwise no system
                // prompt is launched.
                when {
                    shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> {
                        launcher.launch(POST_NOTIFICATIONS)
                    }

                    !hasAskedNotificationPermission -> {
                        hasAskedNotificationPermission = true
                        launcher.launch(POST_NOTIFICATIONS)
                    }

                    else -> {
                        // In that last case the settings dialog appears only when AppUpdateUtils
                        // reports an app update.
                        if (AppUpdateUtils.hasAppUpdated(requireContext())) {
                            showGoToSettingsDialog()
                        }
                    }
                }
            }
        }
    }

    private fun showGoToSettingsDialog() {
        (requireActivity() as BaseActivity).setDialogFragment(
            NotificationPreferencesDialogFragment.newInstance(),
            "NotificationPreferencesDialogFragment"
        )
    }
}
