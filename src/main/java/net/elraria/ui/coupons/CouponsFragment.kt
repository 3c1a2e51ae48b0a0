/*
 * Shows the signed-in user's coupon list and switches the screen between a login prompt, a no-card
 * placeholder, a loading state, an empty or error message and the list itself.
 * setUIBaseOnUserStatus watches the user status and then the card number, and a non-empty card
 * triggers getCoupons. The fetch result only decides between the empty layout and the list, and
 * controls adapter refreshes. The adapter's rows come separately from the viewModel.coupons
 * observer. Rx subscriptions go into fragmentDisposables, and the two cleanup lambdas track the
 * status and card observers that are currently attached.
 */
package net.elraria.ui.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.adapters.CouponItemListener
import net.elraria.adapters.CouponsAdapter
import net.elraria.databinding.FragmentCouponsBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.hideIndicator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponData
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import net.elraria.utils.localstorage.SharedPreferencesUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponsFragment : BaseFragment(), CouponItemListener {

    private var _binding: FragmentCouponsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: CouponsViewModel by viewModel()
    private val couponTimerManager: CouponTimerManager by inject()
    /**
     * Each cleanup lambda removes the most recently attached observer. It is invoked before a new
     * one is attached, so repeated calls from onResume and onRestored do not stack observers.
     */
    private var userStatusObserverCleanup: (() -> Unit)? = null
    private var cardNrObserverCleanup: (() -> Unit)? = null

    /**
     * Lazy because requireContext throws until the fragment is attached. The single instance is
     * shared by setupRecyclerView, propagateCoupons and refreshAdapter.
     */
    private val couponsAdapter by lazy {
        CouponsAdapter(this, requireContext(), couponTimerManager)
    }

    companion object {
        fun newInstance() = CouponsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCouponsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Repeats the status-driven UI setup and the list analytics that onViewCreated performs.
     */
    override fun onRestored() {
        super.onRestored()
        setUIBaseOnUserStatus()
        hideBackButton()
        sendCouponListEvent()
        showNotificationsIcon()
    }

    private fun showNotificationsIcon() {
        (activity as? BaseActivity)?.let { it.showNotificationIcon(it.containsNewIds) }
    }

    /**
     * Uses one-shot observers: each removes itself after its first callback, so one call sends the
     * list event at most once. When the status is not CURRENTLY_LOGGED_IN, the card observer is
     * never attached. A null card number detaches the observer without sending anything.
     */
    private fun sendCouponListEvent() {
        viewModel.observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(userStatus: UserEntity.UserStatus?) {
                if (userStatus != null && userStatus == UserEntity.UserStatus.CURRENTLY_LOGGED_IN) {
                    viewModel.observableCardNr.observe(this@CouponsFragment, object : Observer<String?> {
                        override fun onChanged(cardNr: String?) {
                            cardNr?.let {
                                Analytics.sendCouponListEvent(context, it)
                                sendCouponListAnalytics()
                            }
                            viewModel.observableCardNr.removeObserver(this)
                        }
                    })
                }
                viewModel.observableUserStatus.removeObserver(this)
            }
        })
    }

    /**
     * Uses the same one-shot pattern on the hall number. A null hall detaches the observer without
     * calling the view model.
     */
    fun sendCouponListAnalytics() {
        viewModel.observableUserHallNr.observe(this@CouponsFragment, object : Observer<Int?> {
            override fun onChanged(hall: Int?) {
                hall?.let {
                    viewModel.sendCouponListAnalytics(it)
                        .subscribeBy(
                            onError = { Timber.e("sendCouponListAnalytics COUPON LIST onError ${it.message}") },
                            onSuccess = { Timber.i("sendCouponListAnalytics COUPON LIST onSuccess") }
                        ).addTo(fragmentDisposables)
                }
                viewModel.observableUserHallNr.removeObserver(this)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setUIBaseOnUserStatus()
        showNotificationsIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        showNotificationsIcon()
        setSwipeRefreshLayout()
        setupRecyclerView()
        setupButtons()
        hideBackButton()
        sendCouponListEvent()
    }

    /**
     * Drops coupons of type UNKNOWN and those flagged displayOnCardScreen before handing them to
     * the adapter. For example, three coupons with one UNKNOWN and one card-screen coupon leave
     * one row.
     */
    private fun observeViewModel() {
        viewModel.coupons.observe(this@CouponsFragment, object : Observer<List<CouponEntity>?> {
            override fun onChanged(coupons: List<CouponEntity>?) {
                coupons?.let {
                    val couponsFiltered = it.filter { it.type != CouponType.UNKNOWN && !it.displayOnCardScreen }
                    propagateCoupons(couponsFiltered)
                }
            }
        })
    }

    /**
     * Reassigns the same adapter to the list, which makes the RecyclerView bind its rows again.
     * This is skipped only when the stored language code is "de". A null context yields null,
     * which counts as not "de".
     */
    private fun refreshAdapter() {
        if (context?.let { SharedPreferencesUtils.getLanguageAsCountryCode(it) } != "de")
            binding.recyclerView.adapter = couponsAdapter
    }

    /**
     * Observers attach to the objects returned by getDistinct, and the cleanup lambdas capture
     * those same objects. Removing the observer from the original observable would leave it
     * attached.
     */
    private fun setUIBaseOnUserStatus() {
        userStatusObserverCleanup?.invoke()
        cardNrObserverCleanup?.invoke()
        val distinctUserStatus = viewModel.observableUserStatus.getDistinct()
        val userStatusObserver = object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(userStatus: UserEntity.UserStatus?) {
                userStatus?.let {
                    // Compares the status field values rather than the enum instances.
                    if (it.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status) {
                        // A repeated logged-in status would otherwise attach a second card
                        // observer beside the first.
                        cardNrObserverCleanup?.invoke()
                        val distinctCardNr = viewModel.observableCardNr.getDistinct()
                        val cardNrObserver = object : Observer<String?> {
                            override fun onChanged(cardNr: String?) {
                                // A null card number changes nothing. An empty one shows the
                                // placeholder, and a non-empty one shows the progress bar and
                                // starts a fetch.
                                cardNr?.let {
                                    if (it.isNotEmpty()) {
                                        prepareViewForLoadingData()
                                        getCoupons()
                                    } else {
                                        prepareViewFromUserWithoutCard()
                                    }
                                }
                            }
                        }
                        cardNrObserverCleanup = { distinctCardNr.removeObserver(cardNrObserver) }
                        distinctCardNr.observe(this@CouponsFragment, cardNrObserver)
                    } else {
                        prepareViewForNotLoggedUser()
                    }
                }
            }
        }
        userStatusObserverCleanup = { distinctUserStatus.removeObserver(userStatusObserver) }
        distinctUserStatus.observe(this@CouponsFragment, userStatusObserver)
    }

    /**
     * Shown for a logged-in user without a card. Pull-to-refresh is disabled and hidden, so no
     * fetch can start from here.
     */
    private fun prepareViewFromUserWithoutCard() {
        binding.loginForCouponsLayout.gone()
        binding.progressBar.gone()
        binding.noCouponsLayout.gone()
        binding.couponPlaceholderLayout.visible()
        binding.swipeRefreshLayout.apply {
            disable()
            gone()
        }
    }

    /**
     * The login prompt reuses one layout, so its header and description texts are set here each
     * time.
     */
    private fun prepareViewForNotLoggedUser() {
        binding.loginForCouponsLayout.visible()
        binding.noCouponsLayout.gone()
        binding.loginForCouponsHeaderTv.text = getString(R.string.user_not_logged_coupons_header)
        binding.loginForCouponsDescriptionTv.text = getString(R.string.user_not_logged_coupons_description)
        binding.progressBar.gone()
        binding.couponPlaceholderLayout.gone()
        binding.swipeRefreshLayout.apply {
            disable()
            gone()
        }
    }

    /**
     * Enables pull-to-refresh and shows the progress bar. getCoupons later hides the progress bar
     * in both its success and error paths.
     */
    private fun prepareViewForLoadingData() {
        binding.loginForCouponsLayout.gone()
        binding.noCouponsLayout.gone()
        binding.couponPlaceholderLayout.gone()
        binding.swipeRefreshLayout.apply {
            enable()
            visible()
        }
        binding.progressBar.visible()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = couponsAdapter
        }
    }

    /**
     * A pull re-runs the same fetch that the card observer starts.
     */
    private fun setSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            getCoupons()
        }
    }

    private fun setupButtons() {
        binding.goToLoginPageButton.setOnClickListener {
            goToLoginPage()
        }
    }

    private fun goToLoginPage() {
        (activity as? MainActivity)?.goToLoginPageBasedOnUserStatus()
    }

    /**
     * Success keeps only coupons that are not displayOnCardScreen, to decide between the empty
     * layout and the list. Unlike the coupons observer, this filter does not remove UNKNOWN types.
     * Failures go to handleError.
     */
    fun getCoupons() {
        viewModel.fetchCoupons()
            .subscribeBy(
                onError = this::handleError,
                onSuccess = {
                    prepareViewBasedOnCouponsCount(it.data.filter { !it.displayOnCardScreen })
                }
            ).addTo(fragmentDisposables)
    }

    /**
     * Also receives activation failures, so a failed activation hides the list and shows the error
     * texts as well.
     */
    private fun handleError(error: Throwable) {
        with(binding) {
            noCouponsAvailableHeaderTv.text = getString(R.string.no_coupons_error_header)
            noCouponsAvailableDescriptionTv.text = getString(R.string.no_coupons_error_description)
            noCouponsLayout.visibleAnimated()
            progressBar.gone()
            swipeRefreshLayout.hideIndicator()
            recyclerView.goneAnimated()
        }

        // Passes false together with the fragment's disposables to the shared error handler, along
        // with the API version check result.
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    /**
     * The progress bar and refresh indicator are hidden after either branch, so the loading state
     * always ends here once a fetch succeeds.
     */
    private fun prepareViewBasedOnCouponsCount(coupons: List<CouponData>) {
        with(binding) {
            if (coupons.isEmpty()) {
                noCouponsLayout.visibleAnimated()
                loginForCouponsLayout.gone()
                recyclerView.goneAnimated()
                noCouponsAvailableHeaderTv.text = getString(R.string.no_coupons_available_header)
                noCouponsAvailableDescriptionTv.text = getString(R.string.no_coupons_available_description)
            } else {
                noCouponsLayout.goneAnimated()
                loginForCouponsLayout.gone()
                recyclerView.visibleAnimated()
                reloadAdapterWhileNewDataIncome(coupons)
            }

            progressBar.gone()
            swipeRefreshLayout.hideIndicator()
        }
    }

    /**
     * The comparison has to run before setCouponsData replaces the list stored in the view model.
     * The adapter is refreshed only when the new data differs from that stored list.
     */
    private fun reloadAdapterWhileNewDataIncome(homeData: List<CouponData>) {
        if (!viewModel.areDataEqual(homeData))
            refreshAdapter()
        viewModel.setCouponsData(homeData)
    }

    private fun propagateCoupons(coupons: List<CouponEntity>) {
        couponsAdapter.updateData(coupons)
    }

    override fun setInactiveState(id: Int) {
        viewModel.setInactiveState(id)
    }

    /**
     * Any existing details fragment is removed first, then a new one is opened with this coupon's
     * id.
     */
    override fun onCouponItemClicked(item: CouponEntity) {
        (activity as MainActivity).removeFragmentIfExists("CouponDetailsFragment")
        fragmentSetter.setFragmentWithData("CouponDetailsFragment", item.couponId)
    }

    /**
     * TIMER_BARCODE coupons are not activated from the list; they open the details screen instead.
     */
    override fun onActivateButtonClicked(item: CouponEntity) {
        if (item.type == CouponType.TIMER_BARCODE) {
            onCouponItemClicked(item)
        } else {
            viewModel.activateCoupon(item.couponId)
                .subscribeBy(
                    onError = { handleError(it) },
                    onSuccess = { onActivateCouponSuccess(item) }
                ).addTo(fragmentDisposables)
        }
    }

    override fun goToCouponDetails(id: Int) {
        (activity as MainActivity).removeFragmentIfExists("CouponDetailsFragment")
        fragmentSetter.setFragmentWithData("CouponDetailsFragment", id)
    }

    /**
     * Sends analytics and attaches a fresh coupons observer. The adapter is refreshed only when
     * the coupon has a barcode. It then vibrates and has the view model store the activation date.
     */
    private fun onActivateCouponSuccess(coupon: CouponEntity) {
        sendActivateCouponEvent(coupon)
        observeViewModel()
        if (coupon.barcode.isNotEmpty())
            refreshAdapter()
        VibratorManager.vibrateAscending(context)
        viewModel.saveCouponActivateDate()
    }

    /**
     * A one-shot card-number observer that sends both the analytics event and the view model's
     * activation event, keyed by the coupon's marketingId. A null card number sends neither.
     */
    private fun sendActivateCouponEvent(coupon: CouponEntity) {
        viewModel.observableCardNr.observe(this@CouponsFragment, object : Observer<String?> {
            override fun onChanged(cardNr: String?) {
                cardNr?.let {
                    Analytics.sendActivateCouponEvent(context, it, coupon.marketingId)
                    viewModel.sendCouponActivationEvent(coupon.marketingId, coupon.couponId)
                }
                viewModel.observableCardNr.removeObserver(this)
            }
        })
    }
}
