/*
 * Backs the home screen. It exposes user data from UserRepository as LiveData and sends one-shot
 * navigation events through navAction. The fetch methods return Singles that run on the io
 * scheduler and deliver on the main thread, and the caller subscribes to them. Subscriptions made
 * inside this class go into viewModelDisposables. Time gates for the review prompt, the
 * authentication rationale, coupon activation and the barcode refresh are timestamps in
 * SharedPreferences, with -1 read when a key was never written.
 */
package net.elraria.ui.home

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.extensions.checkIfHoursPassed
import net.elraria.extensions.checkIfTimePassed
import net.elraria.extensions.getPathForBarcode
import net.elraria.extensions.personalizeBy
import net.elraria.extensions.updateCardWidget
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.config.ConfigResponse
import net.elraria.models.dto.coupon.ActivateCouponsResponse
import net.elraria.models.dto.coupon.CouponsResponse
import net.elraria.models.dto.home.HomeCouponsListItem
import net.elraria.models.dto.home.HomeData
import net.elraria.models.dto.home.HomeResponse
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.coupon.CouponServices
import net.elraria.remote.services.home.HomeServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.ui.main.MainActivity
import net.elraria.utils.SingleLiveEvent
import net.elraria.utils.WidgetDataManager
import net.elraria.utils.localstorage.StorageUtils
import timber.log.Timber

class HomeViewModel
constructor(
	private val userRepository: UserRepository,
	private val couponServices: CouponServices,
	private val homeService: HomeServices,
	private val configServices: ConfigServices,
	private val notificationServices: NotificationServices,
	private val productServices: ProductServices,
	private val couponRepository: CouponRepository,
	private val bulletinRepository: BulletinRepository,
	private val sharedPreferences: SharedPreferences,
	private val widgetDataManager: WidgetDataManager
) : BaseViewModel(couponServices) {

	// The value is set with setValue, so every write must happen on the main thread.
	val navAction = SingleLiveEvent<HomeViewModel.NavAction>()
	var appBarSelectedStatus = false
	// Only setUserStatus changes this, and it stays null until the first call.
	var lastUserStatus: UserEntity.UserStatus? = null
		private set
	// This is the baseline areDataEqual compares against; areDataEqual never updates it, so the
	// caller must store the new list with setHomeData.
	private var homeData: List<HomeData> = emptyList()

	fun setUserStatus(userStatus: UserEntity.UserStatus) {
		lastUserStatus = userStatus
	}

	fun setHomeData(homeData: List<HomeData>) {
		this.homeData = homeData
	}

	// Compares layout, not content: equal size, an equal count of "ROTATOR" sections, then
	// isLargeRotator pairwise in order. Example: old [ROTATOR, A] and new [ROTATOR, B] return true
	// when their isLargeRotator flags match, even though A and B differ.
	fun areDataEqual(homeData: List<HomeData>): Boolean {
		if (this.homeData.size != homeData.size) return false
		val oldLargeRotators = this.homeData.count { it.type == "ROTATOR" }
		val newLargeRotators = homeData.count { it.type == "ROTATOR" }
		if (oldLargeRotators != newLargeRotators) return false
		return this.homeData
			.zip(homeData)
			.all { (oldDataSection: HomeData, newDataSection: HomeData) ->
				oldDataSection.isLargeRotator == newDataSection.isLargeRotator
			}
	}

	// Falls back to an empty string both when the key is missing and when the stored value is
	// null.
	val welcomeMessage: String get() = sharedPreferences.getString("welcomeTitle", "") ?: ""

	// The welcome title with "@name" replaced by the user's first name.
	val userName: String get() = welcomeMessage.personalizeBy(userRepository.getUser().name)

	// A stored -1 means no activation was ever recorded, so this returns false without asking
	// checkIfTimePassed about the sentinel; the product-scan check below follows the same rule.
	fun oneDayHasPassedSinceCouponActivation(): Boolean =
		if (getLastCouponActivateDate() == -1L) false
		else checkIfTimePassed(
			timeMillis = getLastCouponActivateDate(),
			timePeriodDays = 1
		)

	fun oneDayHasPassedSinceScanningTheProduct(): Boolean =
		if (getLastProductScanDate() == -1L) false
		else checkIfTimePassed(
			timeMillis = getLastProductScanDate(),
			timePeriodDays = 1
		)

	// The default is the inverse of the two checks above: with no recorded prompt this returns
	// true, so the first review prompt is not held back.
	fun halfYearHasPassedSinceTheLastReviewPopup(): Boolean =
		if (getLastReviewWindowDate() == -1L) true
		else checkIfTimePassed(
			timeMillis = getLastReviewWindowDate(),
			timePeriodDays = 182
		)

	// Each of the three dates has its own key and defaults to -1 when never written.
	private fun getLastCouponActivateDate(): Long = sharedPreferences.getLong("couponActivationDate", -1)

	private fun getLastProductScanDate(): Long = sharedPreferences.getLong("productScanDate", -1)

	private fun getLastReviewWindowDate(): Long = sharedPreferences.getLong("reviewDisplayDate", -1)

	val observableUserStatus: LiveData<UserEntity.UserStatus> = userRepository.observableUserStatus

	fun proceedToLogin() {
		navAction.value = NavAction.ProceedToLoginAction
	}
	fun proceedToCoupons() {
		navAction.value = NavAction.ProceedToCouponAction
	}

	val languageCode: String get() = userRepository.languageAsCountryCode

	private fun showAuthenticationRationale() {
		navAction.value = NavAction.ShowAuthenticationRationale
	}

	val observableCardNr: LiveData<String> = userRepository.observableCardNr

	val observableUser: LiveData<UserEntity> = userRepository.observableUser

	fun saveReadBulletin(id: Long) {
		bulletinRepository.saveReadBulletin(id)
	}

	fun fetchAllReadBulletinsIds(): LiveData<List<Long>> = bulletinRepository.fetchAllReadBulletinsIds()

	// The body carries an empty item list; the outcome is only logged, and the subscription is
	// kept in viewModelDisposables.
	fun sendHomeListAnalytics() {
		sendAnalytics(AnalyticsManager.buildAnalyticsBody("HOME", arrayListOf()))
			.subscribeBy(
				onError = { Timber.e("sendBannerListAnalytics HOME onError ${it.message}") },
				onSuccess = { Timber.i("sendBannerListAnalytics HOME onSuccess") }
			).addTo(viewModelDisposables)
	}

	// Returned unsubscribed, and the caller owns the disposable; the other fetch methods here
	// follow the same scheduler pattern.
	fun fetchHome(): Single<HomeResponse> = homeService.fetchHome()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())


	fun checkApiVersion(): Single<ApiVersionResponse> = couponServices.checkVersionUpdate()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())


	fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> = productServices.fetchProduct(productCode, promo)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())


	fun fetchCoupons(): Single<CouponsResponse> = couponServices.fetchCoupons()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())

	fun autoActivateCoupon(): Single<CouponsResponse> = couponServices.autoActivateCoupons()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())

	fun setCouponInactiveStateById(couponId: Int) {
		couponRepository.setInactiveState(couponId)
	}

	// Looks up stored coupons by the section ids, passed in section order; no sections means an
	// empty id list.
	fun getHomeCoupons(couponSections: List<HomeCouponsListItem>): LiveData<List<CouponEntity>> =
		couponRepository.getCouponsById(couponSections.map { it.id })

	fun fetchNotifications(): Single<NotificationResponse> = notificationServices.fetchNotifications()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())

	fun showAuthenticationRationaleBasedOnTime() {
		// Show the rationale again once 14 days have passed since it was last shown
		if (checkIfTimePassed(
				timeMillis = sharedPreferences.getLong("lastTimeAuthenticationRationaleOpenInMillisKey", -1),
				timePeriodDays = 14
			)
		) {
			// The rationale is shown first and then the time is recorded, so a second call within
			// fourteen days finds a fresh timestamp and shows nothing.
			showAuthenticationRationale()
			updateLastRationaleDisplayTime()
		}
	}

	fun updateLastRationaleDisplayTime() {
		// apply() writes to disk asynchronously, but the in-memory value is visible to the next
		// read at once.
		sharedPreferences.edit().putLong(
			"lastTimeAuthenticationRationaleOpenInMillisKey",
			System.currentTimeMillis()
		).apply()
	}

	fun activateCoupon(couponId: Int): Single<ActivateCouponsResponse> =
		couponServices.activateCoupon(couponId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())


	fun fetchSaveWidgetData(cardNr: String, status: UserEntity.UserStatus, callback: () -> Unit) {
		widgetDataManager.fetchSaveWidgetData(cardNr, status, callback)
			.addTo(viewModelDisposables)
	}

	// The user status is observed once: see FetchSaveWidgetBarcodeStatusObserver.
	fun saveWidgetBarcode(fragment: HomeFragment, cardNr: String) {
		// The same LiveData instance is both observed and handed to the observer, along with this
		// ViewModel, cardNr and the fragment.
		val observableUserStatus = observableUserStatus
		observableUserStatus.observe(
			fragment,
			FetchSaveWidgetBarcodeStatusObserver(observableUserStatus, this, cardNr, fragment)
		)
	}

	// Keeps the card barcode on disk for the card screen, with the widget data, for a logged-in
	// user; refetched at most every twelve hours, like the card screen does.
	fun saveBarcode(owner: LifecycleOwner, fragment: Fragment, cardNr: String) {
		val observableUserStatus = observableUserStatus
		observableUserStatus.observe(owner, object : Observer<UserEntity.UserStatus> {
			override fun onChanged(value: UserEntity.UserStatus) {
				// The observer detaches on the first delivered status, so each call triggers at
				// most one barcode fetch even if the status changes later.
				observableUserStatus.removeObserver(this)
				// Nothing happens for a logged-out user or within twelve hours of the last stored
				// fetch.
				if (!value.isUserLogged() || !twelveHoursHasPassedSinceLastFetchBarcode()) return
				// The image is saved only when the card number exists and data is non-empty, using
				// the first item. A null context passes a null path. The widget update runs either
				// way. The timestamp is written only when the card number exists, so a response
				// without one does not start the twelve-hour wait.
				widgetDataManager.services.fetchBarcodes()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeBy(
						onError = { Timber.e(it) },
						onSuccess = {
							if (!it.cardNumberNotExist && it.data.isNotEmpty())
								StorageUtils.saveBarcode(fragment.context?.getPathForBarcode(), it.data.first().barcodeAsInputStream)
							widgetDataManager.fetchWidgetBarcodeSuccess(cardNr, value, it)
							fragment.updateCardWidget()
							if (!it.cardNumberNotExist) sharedPreferences.edit().putLong("lastBarcodeFetchTimestamp", System.currentTimeMillis()).apply()
						}
					).addTo(viewModelDisposables)
			}
		})
	}

	// Offered when half a year has passed since the last prompt and a coupon was activated or a
	// product scanned at least a day ago.
	fun showReviewPopup(activity: FragmentActivity) {
		// The activity is cast to MainActivity, so calling this from any other activity throws
		// ClassCastException.
		if (halfYearHasPassedSinceTheLastReviewPopup() &&
			(oneDayHasPassedSinceCouponActivation() || oneDayHasPassedSinceScanningTheProduct())
		) (activity as MainActivity).showRateDialog()
	}

	// Auto-activation runs only for a logged-in user whose language code is "ro"; coupons that
	// come back are announced with the popup.
	fun checkAutoActivateCoupon(status: UserEntity.UserStatus) {
		if (!status.isUserLogged() || languageCode != "ro") return
		// onSuccess runs on the main thread through autoActivateCoupon's observeOn, which setting
		// navAction requires. An empty data list raises no popup, and errors are only logged.
		autoActivateCoupon()
			.subscribeBy(
				onError = { Timber.e(it) },
				onSuccess = { if (it.data.isNotEmpty()) navAction.value = NavAction.ShowAutoActivateCouponPopup }
			).addTo(viewModelDisposables)
	}

	private fun getLastBarcodeFetchTimestamp(): Long = sharedPreferences.getLong("lastBarcodeFetchTimestamp", -1L)

	// The -1 default for a never-written key is passed to checkIfHoursPassed as is.
	fun twelveHoursHasPassedSinceLastFetchBarcode() = checkIfHoursPassed(getLastBarcodeFetchTimestamp(), 12)

	fun clearWidgetData() {
		widgetDataManager.clearWidgetData()
	}

	fun fetchConfig(): Single<ConfigResponse> = configServices.fetchConfig()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())


	// Overwrites the stored date only when a day has passed since it, so several activations
	// within that day keep the earliest timestamp for oneDayHasPassedSinceCouponActivation.
	// commit() writes synchronously, unlike apply() elsewhere in this class.
	fun saveCouponActivateDate() {
		if (checkIfTimePassed(
				sharedPreferences.getLong("couponActivationDate", -1),
				1
			)
		) {
			sharedPreferences.edit().putLong("couponActivationDate", System.currentTimeMillis()).commit()
		}
	}

	// All cases are objects, so the view can match them by identity in a when expression.
	sealed class NavAction {
		object ProceedToLoginAction : NavAction()
		object ProceedToCouponAction : NavAction()
		object ShowAuthenticationRationale : NavAction()
		object ShowAutoActivateCouponPopup : NavAction()
	}
}
