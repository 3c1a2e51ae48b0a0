/*
 * Backs the barcode screen by combining network calls, repository data, widget storage and a saved
 * fetch time. Each network method returns a Single that runs on the io scheduler and delivers its
 * result on the Android main thread, and nothing is sent until the caller subscribes. User, card
 * number, status and coupon data are passed through from the repositories as LiveData. After a
 * barcode fetch, saveLastBarcodeFetchTimestamp records the time in SharedPreferences, and
 * twelveHoursHasPassedSinceLastFetchBarcode later reads it back under the same key.
 */
package net.elraria.ui.barcode

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.DrawableImageViewTarget

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.extensions.checkIfHoursPassed
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.barcodes.BarcodesResponse
import net.elraria.models.dto.barcodes.CardBannersResponse
import net.elraria.models.dto.coupon.CouponsResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.UserEntity
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.remote.services.coupon.CouponServices
import net.elraria.remote.services.user.barcodes.BarcodesServices
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.utils.WidgetDataManager

class BarcodeViewModel(
    private val barcodesServices: BarcodesServices,
    private val couponServices: CouponServices,
    private val userRepository: UserRepository,
    private val couponRepository: CouponRepository,
    private val widgetDataManager: WidgetDataManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    /**
     * The request starts only when the returned Single is subscribed, and results arrive on the
     * main thread, so observers may update views directly.
     */
    fun fetchBarcodes(): Single<BarcodesResponse> {
        return barcodesServices.fetchBarcodes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchCardBanners(): Single<CardBannersResponse> {
        return barcodesServices.fetchCardBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return couponServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableUser(): LiveData<UserEntity> {
        return userRepository.observableUser
    }

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    /**
     * Each read of these properties calls the repository again, because the result is not kept in
     * the view model.
     */
    val availableCouponsCount: LiveData<Int>
        get() = couponRepository.getAvailableCouponsCount()
    val allCachedCoupons: LiveData<List<CouponEntity>>
        get() = couponRepository.getAllCoupons()
    val languageCode: String
        get() = userRepository.languageAsCountryCode

    fun getObservableUserStatus(): LiveData<UserStatus> {
        return userRepository.observableUserStatus
    }

    fun fetchCoupons(): Single<CouponsResponse> {
        return couponServices.fetchCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAvailableCoupons(): LiveData<List<CouponEntity>> {
        return couponRepository.getAvailableCoupons()
    }

    fun saveWidgetData(
        cardNr: String, userStatus: UserStatus, widgetBarcode: BarcodesResponse?
    ) {
        // When there is no barcode response, the widget is still saved with the card number and
        // status and an empty barcode value, instead of being left unchanged.
        if (widgetBarcode == null) {
            widgetDataManager.saveWidgetData(userStatus, cardNr, "")
        } else {
            widgetDataManager.fetchWidgetBarcodeSuccess(cardNr, userStatus, widgetBarcode)
        }
    }

    fun clearWidgetData() {
        widgetDataManager.clearWidgetData()
    }

    /**
     * The key must match the one read by lastBarcodeFetchTimestamp, or the twelve-hour check never
     * sees the saved time.
     */
    fun saveLastBarcodeFetchTimestamp() {
        val editor = sharedPreferences.edit()
        editor.putLong("lastBarcodeFetchTimestamp", System.currentTimeMillis())
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit()
    }

    /**
     * Gives -1 when no fetch time has been saved yet.
     */
    private val lastBarcodeFetchTimestamp: Long
        get() = sharedPreferences.getLong("lastBarcodeFetchTimestamp", -1)

    /**
     * Passes the stored time, including -1 when none exists, to checkIfHoursPassed with a
     * twelve-hour span.
     */
    fun twelveHoursHasPassedSinceLastFetchBarcode(): Boolean {
        return lastBarcodeFetchTimestamp.checkIfHoursPassed(12)
    }

    /**
     * Hands the failed Glide load, its model and its target on to the user repository.
     */
    fun logGlideExceptionToFirebase(
        e: GlideException?, model: Any?, target: DrawableImageViewTarget?
    ) {
        userRepository.logGlideExceptionToFirebase(e, model, target)
    }
}
