/*
 * Supplies the coupons screen. It fetches and activates coupons through the coupon services,
 * exposes stored coupons and user details from the repositories as LiveData, and remembers the
 * last coupon list it was given. A caller stores a list with setCouponsData and can later ask
 * areDataEqual whether a fresh list matches it. Network Singles run on the io scheduler and
 * deliver on the main thread. Analytics go through the inherited sendAnalytics, and the last
 * activation time is kept in shared preferences.
 */
package net.elraria.ui.coupons

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.checkIfTimePassed
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.coupon.ActivateCouponsResponse
import net.elraria.models.dto.coupon.CouponData
import net.elraria.models.dto.coupon.CouponsResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.coupon.CouponServices
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class CouponsViewModel(
    private val userRepository: UserRepository,
    private val couponServices: CouponServices,
    private val sharedPreferences: SharedPreferences,
    private val couponRepository: CouponRepository
) : BaseViewModel(couponServices) {

    /**
     * Starts empty, so any non-empty list counts as different until setCouponsData stores one.
     */
    private var couponsData: List<CouponData> = emptyList()

    fun setCouponsData(couponsData: List<CouponData>) {
        this.couponsData = couponsData
    }

    /**
     * Compares sizes first, then types pair by pair in order; no other field is compared. Example:
     * stored types [A, B] against new [A, B] give true, against [A, C] give false at the second
     * pair, and two empty lists give true.
     */
    fun areDataEqual(couponsData: List<CouponData>): Boolean {
        if (this.couponsData.size != couponsData.size) {
            return false
        }
        this.couponsData.zip(couponsData).forEach { (current, new) ->
            if (current.type != new.type) {
                return false
            }
        }
        return true
    }

    fun fetchCoupons(): Single<CouponsResponse> {
        return couponServices.fetchCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return couponServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    val observableUserStatus: LiveData<UserEntity.UserStatus> =
        userRepository.observableUserStatus

    fun setInactiveState(id: Int) {
        couponRepository.setInactiveState(id)
    }

    /**
     * Obtained once when the view model is built, so every observer shares this one LiveData.
     */
    val coupons: LiveData<List<CouponEntity>> = couponRepository.getAllCoupons()

    val observableCardNr: LiveData<String> = userRepository.observableCardNr

    val observableUserHallNr: LiveData<Int> = userRepository.observableUserHallNr

    fun sendCouponListAnalytics(hallNr: Int): Single<ServerResponse> {
        // The event name is fixed and the extra list is empty. The body and hall number are handed
        // to the base class's sendAnalytics.
        val body = AnalyticsManager.buildAnalyticsBody(
            "COUPON_LIST",
            arrayListOf()
        )
        return sendAnalytics(body, hallNr)
    }

    fun activateCoupon(couponId: Int): Single<ActivateCouponsResponse> =
        couponServices.activateCoupon(couponId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun saveCouponActivateDate() {
        // -1 is the value read when no activation time has been stored yet. A new time is written
        // only when the extension check on the stored value returns true, and commit writes it
        // synchronously.
        val timePassed = sharedPreferences.getLong("couponActivationDate", -1L)
        if (timePassed.checkIfTimePassed(1)) {
            sharedPreferences.edit().putLong("couponActivationDate", System.currentTimeMillis()).commit()
        }
    }

    fun getLanguageCode(): String = userRepository.languageAsCountryCode
}
