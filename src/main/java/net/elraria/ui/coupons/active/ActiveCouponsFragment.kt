/*
 * Shows the available coupons as a horizontal list that snaps one page at a time, and keeps screen
 * brightness in step with the coupon in view. Coupons come from the view model's LiveData, UNKNOWN
 * types are filtered out, and the rest go to the adapter, which calls back through
 * ActiveCouponInteractor to open details or deactivate a coupon. After each scroll step and on
 * restore, the fully visible page decides whether brightness goes to maximum or back to the system
 * value. Hiding or pausing the screen always returns brightness to the system value, and stopping
 * it halts all coupon timers.
 */
package net.elraria.ui.coupons.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import net.elraria.databinding.FragmentActiveCouponsBinding
import net.elraria.extensions.isValidPosition
import net.elraria.extensions.setBrightnessToMaximum
import net.elraria.extensions.setBrightnessToSystemActual
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.coupons.active.adapter.ActiveCouponsAdapter
import net.elraria.ui.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveCouponsFragment : BaseFragment(), ActiveCouponsAdapter.ActiveCouponInteractor {
    private var _binding: FragmentActiveCouponsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding: FragmentActiveCouponsBinding get() = _binding!!
    private val viewModel: ActiveCouponsViewModel by viewModel()
    private val couponTimerManager: CouponTimerManager by inject()

    companion object {
        fun newInstance(): ActiveCouponsFragment =
            ActiveCouponsFragment()
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter, with the fragment acting as its interactor.
     */
    internal val adapter by lazy { ActiveCouponsAdapter(this, couponTimerManager) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActiveCouponsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupIndicator()
        setupUI()
    }

    private fun setupUI() {
        observeViewModel()
        showBackButton()
    }

    override fun onRestored() {
        super.onRestored()
        // Registers a fresh one-shot coupon observer, since the earlier one removed itself after
        // its first value.
        setupUI()
        setupBrightnessForActualVisibleItem()
    }


    /**
     * Sets screen brightness for current item
     * If barcode is available at item changes brightness to max value, if not changes brightness to system actual value
     */
    private fun setupBrightnessForActualVisibleItem() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Can return RecyclerView.NO_POSITION while no page is fully on screen, for example in the
        // middle of a swipe.
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        if (position?.isValidPosition() == true) {
            if (adapter.isBarcodeAvailableInItemAt(position)) {
                setBrightnessToMaximum()
            } else {
                setBrightnessToSystemActual()
            }
        }
    }


    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step, so brightness changes as soon as another coupon
                // becomes fully visible.
                setupBrightnessForActualVisibleItem()
            }
        })

    }

    private fun setupIndicator() {
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.indicator.attachToRecyclerView(binding.recyclerView)
    }

    // Observes the coupons once and detaches from the same LiveData instance afterwards
    private fun observeViewModel() {
        // The view model's getter asks the repository on every read, so the instance is held here
        // to make sure removeObserver targets the one that was observed.
        val availableCoupons = viewModel.availableCoupons
        availableCoupons.observe(this, object : Observer<List<CouponEntity>?> {
            override fun onChanged(t: List<CouponEntity>?) {
                t?.let { list ->
                    val filteredByType = list.filter { it.type != CouponType.UNKNOWN }
                    adapter.updateData(filteredByType)
                    if (list.isEmpty()) {
                        closeAndGoToBarcodeFragment()
                    }
                }
                // Also runs when the value is null, so a null emission ends observation without
                // touching the adapter.
                availableCoupons.removeObserver(this)
            }
        })
    }

    fun closeAndGoToBarcodeFragment() {
        (activity as? MainActivity)?.showBarcodeBottomSheet()
    }

    override fun goToCouponDetails(id: Int) {
        (activity as MainActivity).removeFragmentIfExists("CouponDetailsFragment")
        fragmentSetter.setFragmentWithData("CouponDetailsFragment", id)
    }

    override fun setInactiveState(id: Int) {
        viewModel.setInactiveState(id)
    }

    override fun onHidden() {
        setBrightnessToSystemActual()
    }

    override fun onPause() {
        super.onPause()
        setBrightnessToSystemActual()
    }

    override fun onStop() {
        super.onStop()
        // Timers are stopped here rather than in onPause, so a paused screen only has its
        // brightness reset.
        couponTimerManager.stopAllTimers()
    }
}
