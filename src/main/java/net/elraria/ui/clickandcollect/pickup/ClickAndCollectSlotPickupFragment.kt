/*
 * Lets the user choose a click-and-collect pickup day and hour for their hall, then reserves that
 * slot. When the view is created, the fragment reads the user's hall number once and initialises
 * the cart. It then observes the cart's hall number, and each emitted value loads the hall details
 * and the free slots. The day and hour adapters call back into the fragment: picking a day clears
 * the chosen hours, and picking an hour enables the confirm button. Confirming reserves the slot
 * through the view model and then opens the product offer screen. All Rx subscriptions are added
 * to fragmentDisposables.
 */
package net.elraria.ui.clickandcollect.pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentClickAndCollectPickSlotBinding
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.disable
import net.elraria.extensions.distinct
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.hall.HallDetailsData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectSlotPickupFragment : BaseFragment(), SlotsDaysAdapter.SlotDaysListener, SlotHoursAdapter.SlotHoursListener {

    private val viewModel: ClickAndCollectSlotPickupViewModel by viewModel()

    private var _binding: FragmentClickAndCollectPickSlotBinding? = null
    /**
     * Non-null accessor for the view binding; it is only valid after onCreateView assigns
     * _binding, and reading it earlier throws.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily on first access and registers this fragment as its listener, so day clicks
     * and slot-availability callbacks land here.
     */
    private val slotsDaysAdapter by lazy {
        SlotsDaysAdapter(listener = this, context = context)
    }
    private val slotHoursAdapter by lazy {
        SlotHoursAdapter(listener = this, context = context)
    }

    companion object {
        fun newInstance() = ClickAndCollectSlotPickupFragment()
        /**
         * Index the day list is scrolled back to after it is filled with fresh data.
         */
        private const val FIRST_CHILD_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentClickAndCollectPickSlotBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initCart only registers a one-shot observer, and LiveData delivers values once the lifecycle
     * is started, so the adapters set up a few lines later are attached before any slot data
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCart()
        setListeners()
        setupAdapters()
        setupSlotNote()
        sendSlotPickEvent()
    }

    /**
     * When the screen is shown again, slots are re-fetched for the current cart hall and the
     * analytics event is sent again; the cart is not re-initialised here.
     */
    override fun onRestored() {
        super.onRestored()
        setupSlots()
        sendSlotPickEvent()
    }

    /**
     * Resets the days adapter's previously-loaded flag when the screen is hidden, so that state
     * does not carry over to the next showing.
     */
    override fun onHidden() {
        super.onHidden()
        resetLoadMoreFlagInSlotsDaysAdapter()
    }

    private fun resetLoadMoreFlagInSlotsDaysAdapter() =
        slotsDaysAdapter.resetDataLoadedPreviouslyFlag()

    private fun sendSlotPickEvent() {
        // Reacts to the first emitted value only, then stops observing
        viewModel.getObservableCardNr().apply {
            val cardObserver = object : Observer<String?> {
                override fun onChanged(t: String?) {
                    t?.let { cardNr ->
                        Analytics.sendSlotPickEvent(context, cardNr)
                    }
                    // The observer is removed even when the card number is null, in which case no
                    // event is sent.
                    removeObserver(this)
                }
            }
            observe(this@ClickAndCollectSlotPickupFragment, cardObserver)
        }
    }

    /**
     * Fetches slots starting at nextFullDay and passes them to updateSlots instead of initData, so
     * the current day list is not replaced and no progress bar is shown.
     */
    override fun onLoadMore(nextFullDay: String) {
        viewModel.fetchFreeSlots(nextDay = nextFullDay)
            .subscribeBy(
                onSuccess = {
                    slotsDaysAdapter.updateSlots(it)
                },
                onError = {
                    onFetchError(it)
                }
            ).addTo(fragmentDisposables)
    }

    private fun initCart() {
        // Reacts to the first emitted value only, then stops observing
        viewModel.getObservableUserHallNr().apply {
            val observer = object : Observer<Int?> {
                override fun onChanged(t: Int?) {
                    t?.let { hallNr ->
                        viewModel.initCartIfEmpty(hallNr)
                        setupHallNrObserver()
                    }
                    // If the hall number is null, the observer is still removed.
                    // setupHallNrObserver is then never registered, and no hall or slots load on
                    // this path.
                    removeObserver(this)
                }
            }
            observe(this@ClickAndCollectSlotPickupFragment, observer)
        }
    }

    private fun setupAdapters() {
        binding.availableSlotHoursRv.apply {
            layoutManager = LinearLayoutManager(context)
            setItemsSeparator()
            adapter = slotHoursAdapter
        }
        binding.slotDatesRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = slotsDaysAdapter
        }
    }

    private fun setupSlotNote() {
        viewModel.getSlotDurationTime()?.let {
            binding.slotNote.text = resources.getString(R.string.slot_reservation_time, it)
        }
        // The reservation-time note is hidden when the language code is "ro".
        binding.slotNote.visibleOrGone(!viewModel.languageCode.equals("ro"))
    }

    override fun onSlotsAvailable() {
        binding.emptySlotsNote.gone()
        binding.emptyDateSlotsNote.gone()
        binding.slotNote.visibleOrGone(!viewModel.languageCode.equals("ro"))
    }

    /**
     * Clears any chosen hours and disables confirm, so a reservation cannot go out with hours from
     * a slot list that no longer applies.
     */
    override fun onSlotsUnavailable() {
        binding.emptySlotsNote.visible()
        binding.emptyDateSlotsNote.gone()
        viewModel.updateSlotHours("")
        binding.confirmPickupDetails.disable()
        binding.slotNote.gone()
    }

    override fun onDateSlotsAvailable() {
        binding.emptyDateSlotsNote.gone()
        binding.emptySlotsNote.gone()
        binding.slotDatesRv.visible()
        binding.availableSlotHoursRv.visible()
        binding.slotNote.visibleOrGone(!viewModel.languageCode.equals("ro"))
    }

    /**
     * Unlike onSlotsUnavailable, this also hides both slot lists, because no dates exist to show.
     */
    override fun onDateSlotsUnavailable() {
        binding.emptyDateSlotsNote.visible()
        binding.emptySlotsNote.gone()
        binding.slotDatesRv.gone()
        binding.availableSlotHoursRv.gone()
        binding.slotNote.gone()
        viewModel.updateSlotHours("")
        binding.confirmPickupDetails.disable()
    }

    /**
     * Choosing another day drops the hour picked before. For example, with 10:00–11:00 chosen on
     * one day, tapping the next day sets hours to "" and keeps confirm disabled until
     * onHoursClicked runs.
     */
    override fun onDayClicked(dateSlot: DateSlotItem) {
        viewModel.updateDate(dateSlot.fullDate)
        viewModel.updateSlotHours("")
        binding.confirmPickupDetails.disable()
        slotHoursAdapter.updateData(dateSlot.slots)
    }

    override fun onHoursClicked(slotItem: SlotItem) {
        viewModel.updateSlotHours(slotItem.slot.hours)
        binding.confirmPickupDetails.enable()
    }

    private fun setListeners() {
        binding.slotEditHalls.setOnClickListener {
            goToHallEditScreen()
        }
        binding.confirmPickupDetails.setOnClickListener {
            onConfirmButtonClicked()
        }
    }

    /**
     * The button is disabled before the request so it cannot be tapped twice while the reservation
     * runs. It is re-enabled on both success and failure.
     */
    private fun onConfirmButtonClicked() {
        binding.confirmPickupDetails.disable()
        binding.confirmProgressBar.visible()
        viewModel.reserveSlot()
            .subscribeBy(
                onSuccess = {
                    goToProductOfferScreen()
                    binding.confirmProgressBar.gone()
                    binding.confirmPickupDetails.enable()
                },
                onError = {
                    binding.confirmProgressBar.gone()
                    binding.confirmPickupDetails.enable()
                    onFetchError(it, true)
                }
            )
            .addTo(fragmentDisposables)
    }

    internal fun setupHallNrObserver() {
        // distinct passes on only hall numbers that differ from the last one, so the same hall is
        // not fetched twice in a row.
        viewModel.getObservableCartHallNr()?.distinct?.observe(
            this,
            Observer {
                it?.let { hallNr ->
                    setupHall(hallNr.toString())
                    setupSlots()
                }
            }
        )
    }

    /**
     * A null nextFullDay fetches from the start. On success the lists are made visible before
     * populateSlots hides the progress bar.
     */
    private fun setupSlots(nextFullDay: String? = null) {
        binding.daySlotsProgressBar.visible()
        viewModel.fetchFreeSlots(nextDay = nextFullDay)
            .subscribeBy(
                onSuccess = {
                    onDateSlotsAvailable()
                    populateSlots(it)
                },
                onError = {
                    binding.daySlotsProgressBar.gone()
                    onDateSlotsUnavailable()
                    onFetchError(it)
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun populateSlots(slots: List<DateSlotItem>) {
        binding.daySlotsProgressBar.gone()
        // initData replaces the whole day list, unlike the appending path in onLoadMore.
        slotsDaysAdapter.initData(slots)
        binding.slotDatesRv.scrollToPosition(FIRST_CHILD_POSITION)
    }

    private fun setupHall(hallNr: String) {
        viewModel.fetchMyHall(hallNr)
            .subscribeBy(
                onSuccess = { myHall ->
                    binding.hallDetails.visible()
                    binding.hallDetailsProgressBar.gone()
                    setupMyHall(myHall.data)
                },
                onError = {
                    binding.hallDetails.visible()
                    binding.hallDetailsProgressBar.gone()
                    onFetchError(it)
                }
            )
            .addTo(fragmentDisposables)
    }

    /**
     * Relies on the host activity being a BaseActivity, and passes the view model's API version
     * check and the fragment's disposables to the handler.
     */
    private fun onFetchError(throwable: Throwable, showDialogOnVersionMismatch: Boolean = false) =
        ErrorHandler().handleError(throwable, viewModel.checkApiVersion(), activity as BaseActivity, showDialogOnVersionMismatch, fragmentDisposables)

    private fun setupMyHall(data: HallDetailsData) {
        binding.hallDetails.text = resources.getString(R.string.slot_hall_details, data.name, data.street, data.postcode, data.city)
        // Stores the loaded hall data in the view model as well as displaying it.
        viewModel.updateHallDetails(data.name, data.street, data.postcode, data.city, data.hallNr)
    }

    private fun goToHallEditScreen() {
        // Navigation is done by fragment name through fragmentSetter.
        fragmentSetter.setFragment("ClickAndCollectHallsFragment")
    }

    private fun goToProductOfferScreen() {
        fragmentSetter.setFragment("ClickAndCollectProductsOfferFragment")
    }
}
