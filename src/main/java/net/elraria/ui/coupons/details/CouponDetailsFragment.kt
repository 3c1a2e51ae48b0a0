/*
 * Shows one coupon's detail screen. It observes the coupon from the view model by the id in the
 * fragment arguments, and on each emission rebuilds every section (activate button, timer,
 * barcode, expired notice, validity dates, terms, event-calendar header) from the coupon's status,
 * type and dates. Activation runs through activateCoupon, either directly or, for TIMER_BARCODE
 * coupons, from a confirmation dialog that calls back through ActivateCouponInterface. A running
 * timer is started for activated timer coupons on data updates and in onStart, and is stopped in
 * onStop. Screen brightness goes up after the barcode loads while it is visible, and returns to
 * the system value on pause or hide.
 */
package net.elraria.ui.coupons.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.bumptech.glide.Glide

import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.databinding.CouponTimerBinding
import net.elraria.databinding.DividerLineBinding
import net.elraria.databinding.FragmentCouponDetailsBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.getPathForCouponBarcode
import net.elraria.extensions.gone
import net.elraria.extensions.loadFromDiskOrDownloadAndSave
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.makeActivated
import net.elraria.extensions.makeActive
import net.elraria.extensions.makeInactive
import net.elraria.extensions.setBrightnessToMaximum
import net.elraria.extensions.setBrightnessToSystemActual
import net.elraria.extensions.toDays
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.managers.CouponTimerManager
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.coupons.dialog.ActivateCouponInterface
import net.elraria.ui.coupons.dialog.ActivateTimerCouponDialogFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.error.MaintenanceCallback
import net.elraria.utils.CalendarAnalyticsProvider
import net.elraria.utils.Constants
import net.elraria.utils.VibratorManager
import net.elraria.utils.fcm.Analytics
import net.elraria.utils.localstorage.SharedPreferencesUtils
import net.elraria.views.dialog.SelgrosDialog

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Implements ActivateCouponInterface so the timer confirmation dialog can call activateCoupon on
 * this fragment.
 */
class CouponDetailsFragment : BaseFragment(), ActivateCouponInterface {

    /**
     * Set only by the coupon observer, so anything reading it (updateCouponData, click handlers)
     * must run after the first non-null coupon arrives; onStart checks isInitialized for this
     * reason.
     */
    private lateinit var couponData: CouponEntity

    private val viewModel: CouponsDetailsViewModel by viewModel()

    /**
     * Read once from the arguments written by newInstance; if the arguments or key are missing it
     * falls back to 0, and that 0 is then used for every view model call.
     */
    private val couponId: Int by lazy { arguments?.getInt(COUPON_ID) ?: 0 }

    private val couponTimerManager: CouponTimerManager by inject()

    private val additionalImagesAdapter: CouponAdditionalImagesAdapter by lazy {
        CouponAdditionalImagesAdapter()
    }

    /**
     * Assigned in onCreateView; the binding getter below throws if it is read before that.
     */
    private var _binding: FragmentCouponDetailsBinding? = null
    private val binding: FragmentCouponDetailsBinding
        get() = _binding!!
    /**
     * These two bind the roots of layouts included in the main binding, so they are only valid
     * after onCreateView.
     */
    private lateinit var dividerLineBinding: DividerLineBinding
    private lateinit var couponTimerBinding: CouponTimerBinding
    /**
     * Kept in step by showBarcodeSection and hideBarcodeSection; the barcode load callback reads
     * it to decide whether to raise brightness.
     */
    private var isBarcodeVisible = false

    companion object {
        private const val COUPON_ID = "COUPON_ID"
        /**
         * Creating the fragment this way is what makes couponId resolve to the given id.
         */
        fun newInstance(couponId: Int) = CouponDetailsFragment().apply {
            val extras = Bundle()
            extras.putInt(COUPON_ID, couponId)
            arguments = extras
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponDetailsBinding.inflate(inflater, container, false)
        dividerLineBinding = DividerLineBinding.bind(binding.titleDivider.root)
        couponTimerBinding = CouponTimerBinding.bind(binding.couponTimer.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before the observer starts, because updateCouponData passes
        // each coupon to that adapter.
        setupRecyclerView()
        observeViewModel()
        showBackButton()
    }

    private fun setupRecyclerView() {
        with(binding) {
            couponImages.apply {
                // The horizontal list snaps one image at a time through LinearSnapHelper, and
                // customIndicator tracks its position.
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = additionalImagesAdapter
                customIndicator.attachToRecyclerView(this)
                LinearSnapHelper().attachToRecyclerView(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // One-shot observer with the fragment as lifecycle owner: the first non-null coupon it
        // delivers sends a details analytics event, then it removes itself.
        val couponLiveData = viewModel.getCoupon(couponId)
        couponLiveData.observe(this, object : Observer<CouponEntity?> {
            override fun onChanged(value: CouponEntity?) {
                value?.let {
                    sendCouponDetailsEvent(it)
                    couponLiveData.removeObserver(this)
                }
            }
        })
    }

    /**
     * Uses the fragment as lifecycle owner; every non-null emission replaces couponData and
     * redraws the whole screen, including after activation or expiry changes the stored coupon.
     */
    private fun observeViewModel() {
        viewModel.getCoupon(couponId)
            .observe(this) { couponEntity ->
                couponEntity?.let {
                    couponData = it
                    updateCouponData()
                }
            }
    }

    private fun updateCouponData() {
        with(binding) {
            // Section visibility is decided first; the steps below only fill in content and toggle
            // further views.
            updateElementsVisibility(couponData)

            // Runs on every emission that matches, so the timer is started again each time an
            // activated timer coupon is re-emitted.
            if (couponData.status == CouponStatus.ACTIVATED &&
                couponData.type == CouponType.TIMER_BARCODE) {
                startTimer(couponData)
            }
            additionalImagesAdapter.updateCoupon(couponData)
            customIndicator.visibleOrGone(couponData.additionalImages.isNotEmpty())
            // The activation hint is shown only for coupons that carry a barcode.
            activationInformation.visibleOrGone(couponData.barcode.isNotEmpty())
            updateActivationInformationText()
            if (couponData.barcode.isNotEmpty()) {
                loadBarcodeImage()
            }
            if (couponData.displayDates) {
                showDatesSection()
                // Empty when either date is missing; when both fall on the same day (same toDays
                // value) only the end is shown, e.g. "15.03.2024, 18:00"; otherwise both dates go
                // into the "from … to" string resource.
                validTv.text = when {
                    couponData.validStart == null || couponData.validEnd == null -> {
                        ""
                    }
                    couponData.validStart!!.toDays() == couponData.validEnd!!.toDays() -> {
                        couponData.validEnd?.let { Constants.DateConstants.formatMilis(it, setupTimeFormat()) }
                    }
                    else -> {
                        val start = couponData.validStart?.let { Constants.DateConstants.formatMilis(it, setupTimeFormat()) }
                        val end = couponData.validEnd?.let { Constants.DateConstants.formatMilis(it, setupTimeFormat()) }
                        getString(R.string.valid_coupon_from_to, start, end)
                    }
                }
            } else {
                hideDatesSection()
            }
            // The offer label depends only on singleUse: true gives the single-use string, false
            // gives the multiple-use string.
            offerType.text = if (couponData.singleUse) {
                getString(R.string.single)
            } else {
                getString(R.string.multiple)
            }
            titleTv.visibleOrGone(couponData.title.isNotBlank())
            titleTv.text = couponData.title
            dividerLineBinding.root.visibleOrGone(couponData.title.isNotBlank())
            setDescription(couponData.text)
            // A null termsUrl hides the whole terms section and its divider; a non-null one shows
            // it and wires the click.
            couponData.termsUrl?.let {
                showTermsAndConditionsSection()
                setLinkClickable(it)
            } ?: hideTermsAndConditionsSection()
            // Coupons whose marketingId contains "event_calendar_" swap the image carousel for the
            // event-calendar header; the else branch restores the carousel after an earlier
            // emission may have hidden it.
            if (couponData.marketingId.contains("event_calendar_")) {
                setupAsEventCalendarCoupon(couponData)
            } else {
                binding.couponImages.visible()
                binding.customIndicator.visibleOrGone(couponData.additionalImages.isNotEmpty())
                binding.eventCalendarHeader.gone()
            }
        }
    }

    /**
     * Written as an extension on the binding so the view fields can be used directly; couponData
     * is passed in explicitly.
     */
    private fun FragmentCouponDetailsBinding.setupAsEventCalendarCoupon(couponData: CouponEntity) {
        couponImages.gone()
        customIndicator.gone()

        eventCalendarHeader.visible()
        eventCalendarBackgroundImage.visible()

        Glide.with(requireContext())
            .loadWithHeaders(couponData.image)
            .applyPlaceholder()
            .into(eventCalendarBackgroundImage)


        // The event image is the first additional image; an empty list loads an empty string,
        // which leaves the placeholder behaviour to the loading helpers.
        Glide.with(requireContext())
            .loadWithHeaders(couponData.additionalImages.firstOrNull() ?: "")
            .applyPlaceholder()
            .into(eventCalendarEventImage)
    }

    /**
     * Uses the after-activation text for coupons that are ACTIVATED or SIMPLE_BARCODE, since
     * SIMPLE_BARCODE has no activation step, and the before-activation text for everything else.
     */
    private fun updateActivationInformationText() {
        binding.activationInformation.text = if (couponData.status == CouponStatus.ACTIVATED
            || couponData.type == CouponType.SIMPLE_BARCODE
        ) {
            getString(R.string.information_after_coupon_activation)
        } else getString(R.string.information_before_coupon_activation)
    }

    /**
     * For language "ro" only the date is shown; for any other language, or with no context, the
     * time is added too.
     */
    private fun setupTimeFormat() =
        if (context?.let { SharedPreferencesUtils.getLanguageAsCountryCode(it) } == "ro") {
            "dd.MM.yyyy"
        } else {
            "dd.MM.yyyy, HH:mm"
        }

    /**
     * Waits for the card number before sending; the observer removes itself after its first
     * emission even if that emission is null, in which case no details event is sent.
     */
    private fun sendCouponDetailsEvent(couponEntity: CouponEntity) {
        val observableCardNr = viewModel.observableCardNr
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                value?.let { cardNr ->
                    Analytics.sendCouponDetailsEvent(context, cardNr, couponEntity.marketingId)
                    viewModel.sendCouponDetailsAnalytics(
                        couponEntity.marketingId,
                        couponEntity.couponId,
                    )
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    /**
     * The barcode image is cached on disk at a path derived from the barcode value; once it is
     * loaded, brightness is maximised only if the barcode section is showing at that moment.
     */
    private fun loadBarcodeImage() {
        val path = requireContext().getPathForCouponBarcode(couponData.barcode)
        Glide.with(requireContext())
            .loadFromDiskOrDownloadAndSave(path, couponData.barcode, binding.barcodeIv) {
                if (isBarcodeVisible) {
                    setBrightnessToMaximum()
                }
            }
    }

    /**
     * An empty description hides the whole info group rather than showing an empty label.
     */
    private fun setDescription(text: String) {
        if (text.isEmpty()) {
            binding.infoGroup.gone()
        } else {
            binding.infoGroup.visible()
            binding.descriptionTv.text = text
        }
    }

    /**
     * Hands the manager the coupon, the finish callback and the two timer views it updates.
     */
    private fun startTimer(coupon: CouponEntity) {
        couponTimerManager.startTimer(
            coupon,
            ::onTimerFinish,
            couponTimerBinding.timeLeft,
            couponTimerBinding.timerProgress,
        )
    }

    private fun onTimerFinish() {
        setInactiveState()
    }

    /**
     * Only asks the view model to mark the coupon inactive; the screen is not changed here, and
     * any redraw comes through the coupon observer.
     */
    private fun setInactiveState() = viewModel.setInactiveState(couponId)

    /**
     * Casts the host activity to BaseActivity and MaintenanceCallback, so it throws a
     * ClassCastException if the fragment is hosted anywhere else.
     */
    private fun handleError(throwable: Throwable) = ErrorHandler().handleError(
        throwable,
        viewModel.checkApiVersion(),
        (activity as BaseActivity) as MaintenanceCallback,
        (activity as BaseActivity).isInternetAvailable(),
        fragmentDisposables,
    )

    /**
     * TIMER_BARCODE coupons need confirmation in a dialog first; every other type activates right
     * away.
     */
    private fun onActiveButtonClick(coupon: CouponEntity) =
        when (coupon.type) {
            CouponType.TIMER_BARCODE -> showPopup(coupon)
            else -> activateCoupon()
        }

    /**
     * The dialog gets this fragment as its callback, so confirming calls activateCoupon below;
     * timerDuration is converted with toInt, which drops any fraction.
     */
    private fun showPopup(coupon: CouponEntity) {
        val fragment = ActivateTimerCouponDialogFragment.newInstance(
            this,
            coupon.type.typeName,
            coupon.timerDuration.toInt(),
        )
        fragmentSetter.setDialogFragment(
            fragment,
            "ActivateTimerCouponDialogFragment"
        )
    }

    /**
     * The subscription is added to fragmentDisposables; failures go to handleError, and the new
     * status reaches the UI through the coupon observer, not through this callback.
     */
    override fun activateCoupon() {
        viewModel.activateCoupon(couponId)
            .subscribeBy(onError = {
                handleError(it)
            }, onSuccess = {
                onActivateCouponSuccess()
            }).addTo(fragmentDisposables)
    }

    /**
     * Runs after the activation request succeeds; the info text is rebuilt from couponData as it
     * stands at that moment.
     */
    private fun onActivateCouponSuccess() {
        sendActivateCouponEvent()
        VibratorManager.vibrateAscending(context)
        updateActivationInformationText()
        viewModel.saveCouponActivateDate()
    }

    /**
     * Two nested one-shot observers: the first waits for a coupon, then the card-number observer
     * sends both activation events. Each removes itself after its first emission, so a null coupon
     * or card number means no event for this activation.
     */
    private fun sendActivateCouponEvent() {
        val couponLiveData = viewModel.getCoupon(couponId)
        couponLiveData.observe(this, object : Observer<CouponEntity?> {
            override fun onChanged(couponEntity: CouponEntity?) {
                couponEntity?.let { coupon ->
                    val observableCardNr = viewModel.observableCardNr
                    observableCardNr.observe(
                        this@CouponDetailsFragment,
                        object : Observer<String?> {
                            override fun onChanged(cardNr: String?) {
                                cardNr?.let {
                                    Analytics.sendActivateCouponEvent(
                                        context,
                                        cardNr,
                                        coupon.marketingId
                                    )
                                    viewModel.sendCouponActivationEvent(
                                        coupon.marketingId,
                                        coupon.couponId
                                    )
                                }
                                observableCardNr.removeObserver(this)
                            }
                        })
                }
                couponLiveData.removeObserver(this)
            }
        })
    }

    /**
     * A validStart in the future hides the button, timer and barcode whatever the status; e.g.
     * with validStart one hour from now, an ACTIVE coupon shows no activate button. Otherwise the
     * sections follow the status.
     */
    private fun updateElementsVisibility(coupon: CouponEntity) {
        when {
            coupon.validStart != null && coupon.validStart!! > System.currentTimeMillis() -> {
                hideButtonTimerSection()
                hideBarcodeSection()
            }
            else -> {
                when (coupon.status) {
                    CouponStatus.ACTIVE -> {
                        setupVisibilityForActiveCoupon(coupon)
                    }
                    CouponStatus.ACTIVATED -> {
                        setupVisibilityForActivatedCoupon(coupon)
                    }
                    CouponStatus.INACTIVE -> {
                        setupVisibilityForInactiveCoupon()
                    }
                }
            }
        }
    }

    /**
     * An expired coupon still shows the button, but in its inactive style with a click listener
     * that does nothing, next to the expired notice.
     */
    private fun setupVisibilityForInactiveCoupon() {
        showButtonSection()
        binding.activateBtn.apply {
            setOnClickListener { }
            makeInactive()
        }
        hideTimerBarcodeSection()
        showOfferExpiredSection()
    }

    /**
     * Activated coupons keep the button in its activated style with no click action; TIMER_BARCODE
     * shows the timer and barcode, ACTIVATE_BARCODE only the barcode, ACTIVATE_SIMPLE neither, and
     * other types leave the sections as they were.
     */
    private fun setupVisibilityForActivatedCoupon(coupon: CouponEntity) {
        showButtonSection()
        hideOfferExpiredSection()
        binding.activateBtn.apply {
            setOnClickListener { }
            makeActivated()
        }
        when (coupon.type) {
            CouponType.TIMER_BARCODE -> {
                showTimerBarcodeSection()
            }
            CouponType.ACTIVATE_BARCODE -> {
                hideTimerSection()
                showBarcodeSection()
            }
            CouponType.ACTIVATE_SIMPLE -> {
                hideTimerSection()
                hideBarcodeSection()
            }
            else -> {}
        }
    }

    /**
     * Types that need activation show the button and hide the timer and barcode; SIMPLE_BARCODE
     * shows its barcode straight away with no button; SIMPLE shows neither.
     */
    private fun setupVisibilityForActiveCoupon(coupon: CouponEntity) {
        hideOfferExpiredSection()
        when (coupon.type) {
            CouponType.TIMER_BARCODE, CouponType.ACTIVATE_BARCODE,
            CouponType.ACTIVATE_SIMPLE -> {
                showButtonSection()
                setupButtonForCouponActivation(coupon)
                hideTimerBarcodeSection()
            }
            CouponType.SIMPLE_BARCODE -> {
                showBarcodeSection()
                hideButtonTimerSection()
            }
            CouponType.SIMPLE -> {
                hideTimerBarcodeSection()
                hideButtonSection()
            }
            else -> {}
        }
    }

    /**
     * The listener captures the coupon passed here, so the click acts on the coupon from the
     * emission that set it up.
     */
    private fun setupButtonForCouponActivation(coupon: CouponEntity) {
        binding.activateBtn.apply {
            makeActive()
            setOnClickListener { onActiveButtonClick(coupon) }
        }
    }

    private fun showButtonSection() {
        binding.activateBtn.visible()
        binding.buttonDivider.root.visible()
    }

    private fun hideButtonSection() {
        binding.activateBtn.gone()
        binding.buttonDivider.root.gone()
    }

    private fun showTimerBarcodeSection() {
        couponTimerBinding.root.visible()
        showBarcodeSection()
    }

    private fun hideTimerBarcodeSection() {
        couponTimerBinding.root.gone()
        hideBarcodeSection()
    }

    private fun hideTimerSection() {
        couponTimerBinding.root.gone()
    }

    /**
     * Also records visibility in isBarcodeVisible, which the barcode load callback reads.
     */
    private fun showBarcodeSection() {
        binding.barcodeIv.visible()
        binding.barcodeDivider.root.visible()
        isBarcodeVisible = true
    }

    private fun hideBarcodeSection() {
        binding.barcodeIv.gone()
        binding.barcodeDivider.root.gone()
        isBarcodeVisible = false
    }

    private fun hideButtonTimerSection() {
        hideButtonSection()
        couponTimerBinding.root.gone()
    }

    private fun showOfferExpiredSection() {
        binding.offerExpired.visible()
        binding.offerExpiredDivider.root.visible()
    }

    private fun hideOfferExpiredSection() {
        binding.offerExpired.gone()
        binding.offerExpiredDivider.root.gone()
    }

    private fun showTermsAndConditionsSection() {
        binding.termsAndConditions.visible()
        binding.termsDivider.root.visible()
    }

    private fun hideTermsAndConditionsSection() {
        binding.termsAndConditions.gone()
        binding.termsDivider.root.gone()
    }

    private fun showDatesSection() {
        binding.validLabel.visible()
        binding.validTv.visible()
        binding.validDivider.root.visible()
    }

    private fun hideDatesSection() {
        binding.validLabel.gone()
        binding.validTv.gone()
        binding.validDivider.root.gone()
    }

    /**
     * Clicking first logs a calendar analytics event for event-calendar coupons (marketingId with
     * the prefix removed), then opens the link with ACTION_VIEW.
     */
    private fun setLinkClickable(termsUrl: String) =
        binding.termsAndConditions.let {
            it.setOnClickListener {
                if (couponData.marketingId.contains("event_calendar_")) {
                    getKoinScope().get<CalendarAnalyticsProvider>().logTermsClick(
                        context,
                        couponData.validEnd?.let { end -> Constants.DateConstants.formatMilis(end, setupTimeFormat()) },
                        couponData.couponId.toString(),
                        couponData.marketingId.removePrefix("event_calendar_")
                    )
                }
                val uri = Uri.parse(termsUrl)
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "Cannot open terms and conditions link")
                    SelgrosDialog().infoDialog(context, R.string.server_unknown_error_message)
                }
            }
        }

    /**
     * Both hiding and pausing return brightness to the system value set while the barcode was
     * shown.
     */
    override fun onHidden() {
        setBrightnessToSystemActual()
    }

    override fun onPause() {
        super.onPause()
        setBrightnessToSystemActual()
    }

    /**
     * On the first start couponData is not set yet, so the observer starts the timer; on later
     * starts this restarts the timer that onStop stopped.
     */
    override fun onStart() {
        super.onStart()
        if (::couponData.isInitialized && couponData.status == CouponStatus.ACTIVATED &&
            couponData.type == CouponType.TIMER_BARCODE) {
            startTimer(couponData)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the timer by coupon id, pairing with the starts in onStart and updateCouponData.
        couponTimerManager.stopTimer(couponId)
    }

    override fun shouldBeRemovedOnBackPress(): Boolean = true
}
