/*
 * Shows the user's card barcode in a bottom sheet, with a pager of active coupons and an optional
 * banner underneath. Each setup pass shows any barcode image already saved on disk, then asks the
 * view model for user data, card banners and coupons. The user data decides between the no-barcode
 * placeholder and the barcode view. The barcode is fetched from the network only when the view
 * model reports that twelve hours have passed; otherwise the saved file is reused. Downloaded card
 * and coupon barcodes are written to local paths, and the card widget is updated after each
 * barcode result. Screen brightness is raised while the barcode shows and restored on pause or
 * when the placeholder appears.
 */
package net.elraria.ui.barcode

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.InputStream

import net.elraria.R
import net.elraria.databinding.FragmentBarcodeBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.applyBluredCarouselEffect
import net.elraria.extensions.downloadAndSave
import net.elraria.extensions.getDistinct
import net.elraria.extensions.getPathForBarcode
import net.elraria.extensions.getPathForCouponBarcode
import net.elraria.extensions.gone
import net.elraria.extensions.isScreenResolution480x960
import net.elraria.extensions.setBrightnessToMaximum
import net.elraria.extensions.setBrightnessToSystemActual
import net.elraria.extensions.skipCache
import net.elraria.extensions.updateCardWidget
import net.elraria.extensions.visible
import net.elraria.models.dto.barcodes.BannerDestinationType
import net.elraria.models.dto.barcodes.BarcodesResponse
import net.elraria.models.dto.barcodes.CardBanner
import net.elraria.models.dto.coupon.CouponData
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.dto.home.DestinationPlaceApplication
import net.elraria.models.dto.home.DestinationPlaceUrl
import net.elraria.models.dto.home.DestinationType
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseBottomSheetDialogFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.localstorage.StorageUtils
import net.elraria.views.listeners.OnConnectionChangeListener

/**
 * Implementing the connection listener lets a regained connection rerun fetchData, so data that
 * failed offline is requested again without reopening the sheet.
 */
class BarcodeFragment : BaseBottomSheetDialogFragment(), OnConnectionChangeListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the non-null getter below
     * throws if used outside that window.
     */
    private var _binding: FragmentBarcodeBinding? = null
    private val binding get() = _binding!!

    private val viewModel: BarcodeViewModel by viewModel()

    /**
     * Kept as a field so the same adapter instance is reattached on every setupUi pass and keeps
     * its submitted list.
     */
    private val barcodeCouponAdapter = BarcodeCouponAdapter()

    /**
     * Held as a field so setupUi can unregister and re-register this exact instance; a new object
     * each time could not be removed.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateDots(position)
        }
    }

    /**
     * Set while a coupon request is in flight and cleared on both success and error, so a second
     * fetchCoupons call in the meantime returns early.
     */
    private var fetchCouponsLoading = false

    /**
     * Set when user observation starts and cleared only when a non-null user arrives; until then,
     * later fetchUserData calls add no further observers.
     */
    private var fetchUserDataLoading = false

    /**
     * Checked by fetchAndSetBarcode, set by fetchAndSetBarcodeWhenLogged, and cleared once the
     * barcode result has been handled.
     */
    private var fetchBarcodeLoading = false

    companion object {
        fun newInstance(): BarcodeFragment = BarcodeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupFullScreen()
    }

    /**
     * On show, the sheet gets wrap-content height and is forced expanded, and skipCollapsed makes
     * a downward drag hide it instead of stopping at a peek height.
     */
    private fun setupFullScreen() {
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.layoutParams = layoutParams

            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    /**
     * Re-applies wrap-content height and the expanded state after content visibility changes
     * (banner shown, placeholder swapped), so the sheet resizes to its new content; it returns
     * silently when the dialog or sheet view is absent.
     */
    private fun updateBottomSheetHeight() {
        val dialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = layoutParams
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The Glide request on the barcode view is cleared before the binding is dropped, because
     * clearing needs the view reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Glide.with(this).clear(binding.barcodeIv)
        _binding = null
    }

    override fun onConnectionChange(connected: Boolean) {
        if (connected) fetchData()
    }

    /**
     * After a restore, the connection listener is registered again and the UI is rebuilt, just as
     * onResume does.
     */
    override fun onRestored() {
        super.onRestored()
        assembleConnectionListener(this)
        setupUi()
    }

    private fun showNotificationsIcon() {
        (activity as? BaseActivity)?.let { it.showNotificationIcon(it.containsNewIds) }
    }

    /**
     * The three requests are independent; each handles its own errors and UI updates, so their
     * order does not affect the result.
     */
    private fun fetchData() {
        fetchUserData()
        fetchCardBanners()
        fetchCoupons()
    }

    /**
     * Called from onViewCreated, onResume and onRestored, so every step here must tolerate running
     * many times. The saved barcode file is shown first, so an image appears before any network
     * result.
     */
    private fun setupUi() {
        showNotificationsIcon()
        if (isBarcodeSaved()) {
            setBarcodeFromFile()
        }
        observeCachedCoupons()
        fetchData()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.btnAllCoupons.setOnClickListener { goToAllCoupons() }
        binding.emptyCouponsButton.setOnClickListener { goToAllCoupons() }
        binding.activeCouponsPager.adapter = barcodeCouponAdapter

        binding.activeCouponsPager.applyBluredCarouselEffect()

        // Removing the callback before adding it keeps repeated setupUi calls from stacking
        // duplicate callbacks on the pager.
        binding.activeCouponsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.activeCouponsPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun goToAllCoupons() {
        fragmentSetter.setFragment("CouponsFragment")
        dismiss()
    }

    /**
     * Only the first banner of the response is used; an empty list hides the banner card.
     */
    private fun fetchCardBanners() {
        viewModel.fetchCardBanners()
            .subscribeBy(onError = {
                handleError(it)
            }, onSuccess = {
                setupBottomBanner(it.data.firstOrNull())
            })
            .addTo(fragmentDisposables)
    }

    private fun setupBottomBanner(cardBanner: CardBanner?) {
        if (cardBanner == null) {
            binding.bottomBannerCard.gone()
            return
        }
        binding.bottomBannerCard.visible()
        // The banner card has just become visible, so the sheet height is recalculated to include
        // it.
        updateBottomSheetHeight()
        Glide.with(this).load(cardBanner.image).into(binding.bottomBanner)
        binding.bottomBannerCard.setOnClickListener {
            redirectToLocation(cardBanner.destinationType, cardBanner.destinationParam)
        }
    }

    /**
     * A null parameter becomes an empty string. COUPON_ITEM needs numeric text, because toInt
     * throws on anything else, including that empty string. Most destinations dismiss the sheet
     * after navigating; NONE and HOME_STORY do nothing.
     */
    private fun redirectToLocation(destinationType: BannerDestinationType, destinationParam: String?) {
        val param = destinationParam ?: ""
        when (destinationType) {
            BannerDestinationType.NONE -> { /* no-op */
            }
            BannerDestinationType.STATIC_PAGE -> openStaticPage(param)
            BannerDestinationType.OFFERS -> {
                fragmentSetter.setFragmentWithHomeData("HomeBannerFragment", DestinationType.BANNER, param, "", 0, false)
                dismiss()
            }
            BannerDestinationType.URL_INTERNAL -> openUrl(param, DestinationPlaceUrl.INTERNAL)
            BannerDestinationType.URL_EXTERNAL -> openUrl(param, DestinationPlaceUrl.EXTERNAL)
            BannerDestinationType.HALL -> openApplication(DestinationPlaceApplication.HALL.toString(), param)
            BannerDestinationType.SETTINGS -> openApplication(DestinationPlaceApplication.SETTINGS.toString(), param)
            BannerDestinationType.PRODUCT -> openApplication(DestinationPlaceApplication.PRODUCT.toString(), param)
            BannerDestinationType.PROMOS -> openApplication(DestinationPlaceApplication.PROMOS.toString(), param)
            BannerDestinationType.BULLETINS -> openApplication(DestinationPlaceApplication.BULLETINS.toString(), param)
            BannerDestinationType.COUPONS -> openApplication(DestinationPlaceApplication.COUPONS.toString(), param)
            BannerDestinationType.NOTIFICATIONS -> dismiss()
            BannerDestinationType.COUPON_ITEM -> {
                fragmentSetter.setFragmentWithData("CouponDetailsFragment", param.toInt())
                dismiss()
            }
            BannerDestinationType.HOME_STORY -> { /* no-op for barcode fragment */
            }
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openStaticPage(staticPageId: String) {
        context?.let { startActivity(WrapperActivity.defaultIntent(it, staticPageId, false, "", true)) }
    }

    /**
     * Nothing launches until the view model supplies a non-null card number; the URL is then
     * adjusted and opened either in the in-app web view or through an ACTION_VIEW intent.
     */
    private fun openUrl(destinationPlace: String, type: DestinationPlaceUrl) {
        viewModel.getObservableCardNr().getDistinct().observe(this) {
            it?.let { cardNr ->
                val urlWithCardNr = withCardNrIfNeeded(destinationPlace, cardNr)
                when (type) {
                    DestinationPlaceUrl.INTERNAL -> context?.let { ctx -> startActivity(WebViewActivity.defaultIntent(ctx, urlWithCardNr)) }
                    DestinationPlaceUrl.EXTERNAL -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlWithCardNr))
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun withCardNrIfNeeded(url: String, cardNr: String): String {
        var fullUrl = url
        if (url.startsWith("https://registration.example/rejestracja")) {
            if (fullUrl.endsWith('/')) {
                fullUrl = fullUrl.removeSuffix("/")
            }
            fullUrl = "$fullUrl?card=$cardNr"
        }
        return fullUrl
    }

    /**
     * The destination name is mapped back to the enum, then to a fragment tag; unmatched values
     * fall back to the "CardFragment" tag. The second when decides which navigation bar tab is
     * highlighted and whether the sheet closes.
     */
    private fun openApplication(destinationPlace: String, destinationPlaceParam1: String) {
        val destinationPlaceApplication = DestinationPlaceApplication.getDestination(destinationPlace)

        val fragmentTag = when (destinationPlaceApplication) {
            DestinationPlaceApplication.HALL -> "MyHallFragment"
            DestinationPlaceApplication.SETTINGS -> "SettingsFragment"
            DestinationPlaceApplication.PRODUCT -> "ProductFragment"
            DestinationPlaceApplication.PROMOS -> "PromotionsListFragment"
            DestinationPlaceApplication.BULLETINS -> "BulletinFragment"
            DestinationPlaceApplication.COUPONS -> "CouponsFragment"
            DestinationPlaceApplication.SELF_SCAN -> "SelfScanningTutorialFragment"
            else -> "CardFragment"
        }

        when {
            // HALL and SETTINGS both open their screen under the menu tab.
            destinationPlaceApplication == DestinationPlaceApplication.HALL -> {
                fragmentSetter.setFragment(fragmentTag)
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
                dismiss()
            }
            destinationPlaceApplication == DestinationPlaceApplication.SETTINGS -> {
                fragmentSetter.setFragment(fragmentTag)
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
                dismiss()
            }
            // CARD only dismisses, since the card barcode is already what this sheet shows.
            destinationPlaceApplication == DestinationPlaceApplication.CARD -> dismiss()
            // PRODUCT passes the banner parameter through to the product screen and selects the
            // scan tab.
            destinationPlaceApplication == DestinationPlaceApplication.PRODUCT -> {
                fragmentSetter.setFragmentWithData(fragmentTag, destinationPlaceParam1)
                (activity as? MainActivity)?.setNavigationBarSelection("ScanProductFragment")
                dismiss()
            }
            // PROMOS goes through its own helper, which passes a false flag with the fragment tag.
            destinationPlaceApplication == DestinationPlaceApplication.PROMOS -> navigateToPromotionListFragment()
            destinationPlaceApplication == DestinationPlaceApplication.COUPONS -> {
                fragmentSetter.setFragment(fragmentTag)
                (activity as? MainActivity)?.setNavigationBarSelection(fragmentTag)
                dismiss()
            }
            else -> {
                fragmentSetter.setFragment(fragmentTag)
                dismiss()
            }
        }
    }

    private fun navigateToPromotionListFragment() {
        fragmentSetter.setFragmentWithData("PromotionsListFragment", false)
        dismiss()
    }

    /**
     * Observation is tied to the fragment's lifecycle; each non-null user pushes card number,
     * status and top-client flag into the views.
     */
    private fun fetchUserData() {
        if (fetchUserDataLoading) return
        fetchUserDataLoading = true
        viewModel.getObservableUser().getDistinct().observe(this) {
            it?.let { user ->
                fetchUserDataLoading = false
                updateViewsWithUserData(user.cardNr, user.userStatus, user.topClient)
            }
        }
    }

    /**
     * The host must be a BaseActivity, because the hard cast throws otherwise; errors are reported
     * with the view model's API version check and the fragment's disposables.
     */
    private fun handleError(throwable: Throwable) {
        ErrorHandler().handleError(
            throwable,
            viewModel.checkApiVersion(),
            (activity as BaseActivity),
            false,
            fragmentDisposables
        )
    }

    /**
     * Returns early while offline or while a request is pending. The fetched list is not rendered
     * here; the pager is driven by observeCachedCoupons. This call only downloads barcode images
     * for coupons whose barcode string is non-empty.
     */
    private fun fetchCoupons() {
        val baseActivity = activity as BaseActivity
        if (!baseActivity.isInternetAvailable() || fetchCouponsLoading) return

        fetchCouponsLoading = true
        viewModel.fetchCoupons()
            .subscribeBy(onError = {
                fetchCouponsLoading = false
                handleError(it)
            }, onSuccess = {
                fetchCouponsLoading = false
                it.data.forEach { coupon ->
                    if (coupon.barcode.isNotEmpty()) {
                        saveCouponBarcodeImage(coupon)
                    }
                }
            })
            .addTo(fragmentDisposables)
    }

    private fun saveCouponBarcodeImage(coupon: CouponData) {
        context?.let {
            // The storage path is derived from the coupon's barcode value, so each distinct
            // barcode gets its own file.
            val pathForCouponBarcode = it.getPathForCouponBarcode(coupon.barcode)
            Glide.with(it).downloadAndSave(pathForCouponBarcode, coupon.barcode)
        }
    }

    /**
     * Coupons of UNKNOWN type or with id -1 are dropped; e.g. three cached coupons, one UNKNOWN,
     * leaves two pages and two dots. An empty result swaps the pager for its placeholder.
     */
    private fun observeCachedCoupons() {
        viewModel.getAvailableCoupons().observe(this) {
            it?.let {
                val visibleCoupons = it.filter { coupon ->
                    coupon.type != CouponType.UNKNOWN && coupon.couponId != -1
                }

                if (visibleCoupons.isNotEmpty()) {
                    barcodeCouponAdapter.submitList(visibleCoupons)
                    binding.activeCouponsPager.visible()
                    binding.activeCouponsPagerPlaceholder.gone()
                    binding.dotsIndicator.visible()
                    setupDots(visibleCoupons.size)
                } else {
                    binding.activeCouponsPager.gone()
                    binding.activeCouponsPagerPlaceholder.visible()
                    binding.dotsIndicator.gone()
                }
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch. One dot or none hides the row entirely; e.g. a count of 3
     * adds three grey dots with 8 px side margins.
     */
    private fun setupDots(count: Int) {
        binding.dotsIndicator.removeAllViews()
        if (count <= 1) {
            binding.dotsIndicator.gone()
            return
        }
        binding.dotsIndicator.visible()
        for (i in 0 until count) {
            val dot = ImageView(context)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(8, 0, 8, 0)
            dot.layoutParams = params
            dot.setImageResource(R.drawable.shape_circle_grey)
            binding.dotsIndicator.addView(dot)
        }
        // The pager may already sit on a page other than zero, so the current item is highlighted
        // straight after the rebuild.
        updateDots(binding.activeCouponsPager.currentItem)
    }

    /**
     * Colours the dot at position red and all others grey; a position outside the row leaves every
     * dot grey.
     */
    private fun updateDots(position: Int) {
        val childCount = binding.dotsIndicator.childCount
        if (childCount == 0) return
        for (i in 0 until childCount) {
            val dot = binding.dotsIndicator.getChildAt(i) as ImageView
            if (i == position) {
                dot.setImageResource(R.drawable.shape_circle_red)
            } else {
                dot.setImageResource(R.drawable.shape_circle_grey)
            }
        }
    }

    /**
     * An empty card number clears the widget's card data, shows the placeholder and refreshes the
     * widget; otherwise the number is shown and the barcode fetch starts.
     */
    private fun updateViewsWithUserData(cardNr: String, userStatus: UserStatus, topClient: Boolean) {
        if (cardNr.isEmpty()) {
            viewModel.saveWidgetData("", userStatus, null)
            applyPlaceholder()
            updateCardWidget()
        } else {
            binding.barcodeNr.text = cardNr
            removePlaceholder()
            prepareUiFor(topClient)
            fetchAndSetBarcode()
        }
    }

    /**
     * Top clients get the VIP header with black close icon and title; everyone else gets the
     * default header with white ones.
     */
    private fun prepareUiFor(topClient: Boolean) {
        if (topClient) {
            binding.headerBackground.setImageResource(R.drawable.card_header_vip_background)
            binding.closeButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
            binding.headerTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        } else {
            binding.headerBackground.setImageResource(R.drawable.card_header_background)
            binding.closeButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            binding.headerTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        }
    }

    /**
     * False when the fragment has no context or no file exists at the barcode path.
     */
    private fun isBarcodeSaved(): Boolean {
        val path = context?.getPathForBarcode()
        return path != null && File(path).exists()
    }

    /**
     * Loads whatever image is currently stored at the single barcode path, so each newly saved
     * barcode is shown from the same location.
     */
    fun setBarcodeFromFile() {
        context?.let {
            Glide.with(it)
                .load(it.getPathForBarcode())
                .skipCache()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failures are logged through the view model only while the fragment is
                        // attached.
                        if (isAdded) {
                            viewModel.logGlideExceptionToFirebase(
                                e,
                                model,
                                target as? DrawableImageViewTarget
                            )
                        }
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on the view as usual.
                        return false
                    }
                })
                .into(binding.barcodeIv)
        }
    }

    /**
     * The UI is rebuilt on every resume. Brightness is raised only when the no-barcode placeholder
     * is hidden, so a missing card does not light the screen.
     */
    override fun onResume() {
        super.onResume()
        assembleConnectionListener(this)
        setupUi()

        //we only need to set MAX BRIGHTNESS, if placeholder is not present
        if (binding.noBarcodePlaceholder.visibility != View.VISIBLE) {
            setBrightnessToMaximum()
        }
    }

    /**
     * The connection listener is removed and brightness restored before the fragment pauses, so
     * they do not carry over while it is not resumed.
     */
    override fun onPause() {
        disassembleConnectionListener()
        setBrightnessToSystemActual()
        super.onPause()
    }

    /**
     * Waits for a non-null card number, then reads the user status once. Only a logged-in user
     * continues: with the twelve-hour window passed it refetches, otherwise it shows the saved
     * file.
     */
    private fun fetchAndSetBarcode() {
        if (fetchBarcodeLoading) return
        viewModel.getObservableCardNr().getDistinct().observe(this) { cardNr ->
            cardNr ?: return@observe
            val observableUserStatus = viewModel.getObservableUserStatus()
            // observes the user status only once
            observableUserStatus.observe(
                this@BarcodeFragment,
                object : Observer<UserStatus?> {
                    override fun onChanged(value: UserStatus?) {
                        value?.let {
                            if (it.isUserLogged()) {
                                if (viewModel.twelveHoursHasPassedSinceLastFetchBarcode()) {
                                    fetchAndSetBarcodeWhenLogged(cardNr, it)
                                } else {
                                    setBarcodeFromFile()
                                }
                            }
                        }
                        // Removed after the first emission, even a null one, so later status
                        // changes do not start more fetches.
                        observableUserStatus.removeObserver(this)
                    }
                }
            )
        }
    }

    /**
     * On error the saved barcode is shown if one exists, and widget data is cleared only when no
     * file is saved. On success the layout, image and widget are updated. The fetch timestamp is
     * stored only when the card exists, so a missing card is retried on the next opening.
     */
    fun fetchAndSetBarcodeWhenLogged(cardNr: String, userStatus: UserStatus) {
        fetchBarcodeLoading = true
        viewModel.fetchBarcodes()
            .subscribeBy(onError = {
                fetchBarcodeError(it)
                clearWidgetError()
                fetchBarcodeLoading = false
            }, onSuccess = {
                setupForCustomResolution()
                fetchBarcodeSuccess(it)
                viewModel.saveWidgetData(cardNr, userStatus, it)
                updateCardWidget()
                if (!it.cardNumberNotExist) viewModel.saveLastBarcodeFetchTimestamp()
            })
            .addTo(fragmentDisposables)
    }

    /**
     * On 480x960 screens the barcode height is held between 250 and 300 px and the image is
     * stretched to fill its bounds.
     */
    private fun setupForCustomResolution() {
        if (context?.isScreenResolution480x960() == true) {
            //changed dynamically
            binding.barcodeIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = 300
                matchConstraintMinHeight = 250
            }
            binding.barcodeIv.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private fun clearWidgetError() {
        if (!isBarcodeSaved()) {
            viewModel.clearWidgetData()
            updateCardWidget()
        }
    }

    private fun fetchBarcodeSuccess(barcodesResponse: BarcodesResponse) {
        // A card that does not exist shows the placeholder. Otherwise the first barcode, if any,
        // overwrites the saved file; with empty data the previously saved image is reloaded.
        if (barcodesResponse.cardNumberNotExist) {
            applyPlaceholder()
            fetchBarcodeLoading = false
        } else {
            if (barcodesResponse.data.isNotEmpty()) saveBarcode(barcodesResponse.data.first().barcodeAsInputStream)
            setBarcodeFromFile()
            fetchBarcodeLoading = false
        }
    }

    /**
     * Hides the barcode area and shows the placeholder with a black close icon, then resizes the
     * sheet.
     */
    private fun applyPlaceholder() {
        binding.barcodeLayoutWrapper.gone()
        binding.noBarcodePlaceholder.visible()
        binding.closeButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        updateBottomSheetHeight()
        //we only need to set back the brightness when placeholder applied
        setBrightnessToSystemActual()
    }

    private fun removePlaceholder() {
        binding.barcodeLayoutWrapper.visible()
        binding.noBarcodePlaceholder.gone()
        updateBottomSheetHeight()

        //we only need to set MAX BRIGHTNESS, if placeholder is removed
        setBrightnessToMaximum()
    }

    /**
     * Falls back to the last saved barcode before reporting the error, so the user still sees a
     * code offline.
     */
    private fun fetchBarcodeError(throwable: Throwable) {
        if (isBarcodeSaved()) setBarcodeFromFile()
        handleError(throwable)
    }

    /**
     * Without a context the path is null and is passed to StorageUtils as it is.
     */
    private fun saveBarcode(inputStream: InputStream) {
        StorageUtils.saveBarcode(context?.getPathForBarcode(), inputStream)
    }
}
