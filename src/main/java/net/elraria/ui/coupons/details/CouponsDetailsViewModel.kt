/*
 * Serves the coupon details screen: coupon and card number come from the repositories as LiveData,
 * while activation and version checks come from CouponServices as Singles run on the io scheduler
 * with results delivered on the main thread. Analytics and an activation timestamp are handled
 * here. The returned Singles are left for the caller to subscribe to and dispose, but the
 * analytics subscription is kept in viewModelDisposables.
 */
package net.elraria.ui.coupons.details

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.extensions.checkIfTimePassed
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.coupon.ActivateCouponsResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.remote.services.coupon.CouponServices
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class CouponsDetailsViewModel(
        private val userRepository: UserRepository,
        private val sharedPreferences: SharedPreferences,
        private val couponRepository: CouponRepository,
        private val couponServices: CouponServices) : BaseViewModel(couponServices) {

    fun getCoupon(id: Int): LiveData<CouponEntity> = couponRepository.getCoupon(id)

    /**
     * Not subscribed here; the caller subscribes and disposes, and gets the response or error on
     * the main thread.
     */
    fun activateCoupon(id: Int): Single<ActivateCouponsResponse> {
        return couponServices.activateCoupon(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setInactiveState(id: Int) {
        couponRepository.setInactiveState(id)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return couponServices.checkVersionUpdate().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Assigned once at construction, so it holds whatever LiveData userRepository exposed at that
     * moment.
     */
    val observableCardNr: LiveData<String> = userRepository.observableCardNr

    /**
     * Sends event COUPON_DETAILS with MARKETING and ID params, the id passed as text (couponId 42
     * becomes "42"); failures are only logged.
     */
    fun sendCouponDetailsAnalytics(marketingId:String, couponId:Int){
        sendAnalytics(AnalyticsManager.buildAnalyticsBody("COUPON_DETAILS",
                arrayListOf(
                        AnalyticsParamData("MARKETING", marketingId),
                        AnalyticsParamData("ID", couponId.toString())
                        ))
        ).subscribeBy(
                onError = {
                    Timber.e("sendCouponDetailsAnalytics COUPON DETAILS onError ${it.message}")
                },
                onSuccess = {
                    Timber.i("sendCouponDetailsAnalytics COUPON DETAILS onSuccess")
                }
        ).addTo(viewModelDisposables)
    }

    /**
     * Reads the stored time, which is -1 when never saved, and overwrites it with the current
     * millis only when checkIfTimePassed accepts that value with 1L. commit writes synchronously
     * on the calling thread.
     */
    fun saveCouponActivateDate(){
        if(checkIfTimePassed(sharedPreferences.getLong("couponActivationDate", -1L), 1L)) {
            sharedPreferences.edit().putLong("couponActivationDate", System.currentTimeMillis()).commit()
        }
    }
}
