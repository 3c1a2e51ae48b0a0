/*
 * Shows an event calendar as a grid of day cells in a RecyclerView, with one day expanded at a
 * time. After the view is laid out, it derives a square cell size from the recycler width and then
 * fetches the calendar from the view model. Every fetch or day tap recomputes grid positions
 * around the expanded day and submits a fresh CalendarGridData to the adapter. Tapping a day's
 * activate button may activate it first, then loads its coupon, stores it and opens the coupon
 * details screen. Every subscription is added to fragmentDisposables.
 */
package net.elraria.ui.calendar.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentEventCalendarBinding
import net.elraria.extensions.showToast
import net.elraria.models.dto.eventcalendar.EventCalendar
import net.elraria.models.dto.eventcalendar.EventCalendarDay
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.calendar.GridLayoutEngine
import net.elraria.ui.calendar.GridPosition
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.utils.CalendarAnalyticsProvider
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventCalendarFragment : BaseFragment() {
    private lateinit var binding: FragmentEventCalendarBinding
    private lateinit var eventCalendar: EventCalendar
    private lateinit var adapter: EventCalendarGridAdapter
    private val viewModel by viewModel<EventCalendarViewModel>()
    private var spacingPx: Int = 0
    private var cellSize: Int = 0
    /**
     * Starts as null, is reset to the calendar's current day on each fetch and then follows taps;
     * it decides both the layout and which cell is drawn expanded.
     */
    private var expandedDay: EventCalendarDay? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEventCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()

        // The recycler's width is only known after layout, so sizing and the first fetch wait for
        // this post; this also means cellSize is set before the first grid is built.
        view.post {
            val availableWidth = binding.eventCalendarRecycler.width
            // Padding on both sides plus three gaps between the four columns
            val totalSpacing = (spacingPx * 2) + (spacingPx * 3)
            // With a width of 1000 px and a spacing of 16 px, totalSpacing is 80 and each cell is
            // 920 / 4 = 230 px; coerceAtLeast keeps the size at 1 or more when the width is
            // smaller than the spacing.
            cellSize = ((availableWidth - totalSpacing) / 4).coerceAtLeast(1)
            adapter.setCellSize(cellSize)

            setupCalendar()
        }
    }

    override fun onRestored() {
        super.onRestored()
        showBackButton()
        // Refetches the calendar, reusing the cellSize measured earlier, so the expanded day
        // returns to the current day.
        setupCalendar()
    }

    override fun onResume() {
        super.onResume()
        showBackButton()
    }

    private fun initializeViews() {
        // Read before the adapter is built, because both the adapter and the recycler padding use
        // this value.
        spacingPx = resources.getDimensionPixelSize(R.dimen.calendar_event_spacing)
        adapter = EventCalendarGridAdapter(
            spacingPx = spacingPx,
            onDayClick = ::onDayClicked,
            onActivateButtonClick = ::onActivateButtonClick,
        )

        with(binding.eventCalendarRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EventCalendarFragment.adapter
            // With clipping off, cells can draw outside their own bounds and the content can
            // scroll into the padding.
            clipChildren = false
            clipToPadding = false
            setPadding(spacingPx, spacingPx, spacingPx, spacingPx)
        }
    }

    private fun setupCalendar() {
        // Assigns eventCalendar, which the click handlers read, then rebuilds the grid, header and
        // background from the same response.
        viewModel.fetchEventCalendarObservable()
            .subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    expandedDay = it.currentDay
                    eventCalendar = it

                    val eventDays = it.days
                    updateEventCalendar(eventDays)
                    setupHeaderTexts(it)
                    setupBackground(it.backgroundUrl)
                },
            )
            .addTo(fragmentDisposables)
    }

    private fun setupBackground(backgroundUrl: String?) {
        Glide
            .with(binding.root.context)
            .asBitmap()
            .load(backgroundUrl)
            .transform(Rotate(90))
            .into(binding.backgroundImage)
    }

    /**
     * Errors go to the shared ErrorHandler with the hosting activity as callback and no dialog.
     */
    private fun handleError(it: Throwable) = ErrorHandler().handleError(
        error = it,
        single = viewModel.checkApiVersion(),
        callback = activity as BaseActivity,
        showDialog = false,
        disposables = fragmentDisposables,
    )

    private fun setupHeaderTexts(eventCalendar: EventCalendar) {
        binding.eyebrowText.text = eventCalendar.title
        binding.titleText.text = eventCalendar.subtitle
    }

    @VisibleForTesting
    internal fun onDayClicked(day: EventCalendarDay) {
        // Tapping the day that is already expanded does nothing; the check uses equality on the
        // day objects.
        if (expandedDay == day) {
            return
        }

        // Past and current days log a day view, and past days also log an expired view; either way
        // the tapped day becomes expanded.
        if (day.status.isPast() || day.status.isCurrent) {
            val analyticsProvider = get<CalendarAnalyticsProvider>()
            analyticsProvider.logDayView(
                context = requireContext(),
                promoDate = day.date,
                dayId = day.dayId,
                eventCalendarId = eventCalendar.id,
            )
            if (day.status.isPast()) {
                analyticsProvider.logExpiredView(
                    context = requireContext(),
                    promoDate = day.date,
                    dayId = day.dayId,
                    eventCalendarId = eventCalendar.id,
                )
            }

            expandedDay = day
            updateEventCalendar(eventCalendar.days)
        } else {
            expandedDay = day
            updateEventCalendar(eventCalendar.days)

            // Future days still expand, but the user also gets a toast.
            context?.showToast(R.string.event_calendar_future_promotion_info)
        }
    }

    @VisibleForTesting
    internal fun onActivateButtonClick(day: EventCalendarDay) {
        // Logged on every tap, before the activation branch.
        get<CalendarAnalyticsProvider>().logActivateClick(
            context = context,
            promoDate = day.date,
            dayId = day.dayId,
            eventCalendarId = eventCalendar.id,
        )

        // An unused day is activated first and the coupon is loaded only after that succeeds; a
        // day already used goes straight to loading the coupon.
        if (!day.itemUsed) {
            viewModel.activateEventCalendarDay(eventCalendar.id, day.dayId)
                .subscribeBy(
                    onError = ::handleError,
                    onSuccess = { getEventCalendarCouponAndGoToCouponPage() },
                )
                .addTo(fragmentDisposables)
        } else {
            getEventCalendarCouponAndGoToCouponPage()
        }
    }

    private fun getEventCalendarCouponAndGoToCouponPage() {
        // The failure path has no coupon, so it logs the expanded day's date and id.
        viewModel.getEventCalendarCoupon().subscribeBy(
            onError = {
                get<CalendarAnalyticsProvider>().logActivateFailed(
                    context = context,
                    promoDate = expandedDay?.date,
                    dayId = expandedDay?.dayId,
                    eventCalendarId = eventCalendar.id,
                )
                handleError(it)
            },
            onSuccess = { response ->
                val coupon = response.data

                if (expandedDay?.itemUsed != true) {
                    // Logged only when the expanded day was not already used, which is also the
                    // case when expandedDay is null; the ids come from the coupon and are turned
                    // into strings.
                    get<CalendarAnalyticsProvider>().logActivateSuccess(
                        context = context,
                        promoDate = coupon.date,
                        dayId = coupon.eventCalendarDayId.toString(),
                        eventCalendarId = coupon.eventCalendarId.toString(),
                    )
                }

                viewModel.addCoupon(coupon)
                goToCouponPage(coupon.eventCalendarDayId)
            },
        ).addTo(fragmentDisposables)
    }

    private fun goToCouponPage(couponId: Int) {
        val activity = (activity as MainActivity)
        // Any CouponDetailsFragment already present is removed before a new one is set with the
        // coupon's day id.
        activity.removeFragmentIfExists("CouponDetailsFragment")
        fragmentSetter.setFragmentWithData("CouponDetailsFragment", couponId)
    }

    private fun updateEventCalendar(days: List<EventCalendarDay>) {
        // Positions are keyed by each day's pos, and the expanded day's pos tells the layout
        // engine which cell to enlarge.
        val layout = GridLayoutEngine.calculatePositions(days, expandedDay?.pos)

        val dayCells = days.map { day ->
            val gridPos = layout.positions[day.pos] ?: GridPosition(0, 0, 1, 1)
            // Expansion is matched by pos here rather than by equality, unlike the check in
            // onDayClicked.
            val isExpanded = expandedDay?.pos == day.pos

            EventCalendarDayCell(
                day = day,
                isPast = day.status.isPast(),
                position = gridPos,
                isExpanded = isExpanded,
            )
        }

        val gridData = CalendarGridData(
            cells = dayCells,
            layout = layout,
            cellSize = cellSize,
            spacing = spacingPx,
        )

        // Each call hands the adapter a complete new grid; nothing is patched in place.
        adapter.submitGrid(gridData)
    }

    companion object {
        fun newInstance() = EventCalendarFragment()
    }
}
