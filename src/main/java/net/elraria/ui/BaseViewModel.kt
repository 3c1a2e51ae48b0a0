/*
 * Gives view models one disposable bag that is cleared with the model, plus helpers that post
 * analytics events through the optional services object. sendAnalytics builds a Single that runs
 * on the IO scheduler and delivers on the main thread. sendCouponActivationEvent subscribes to it,
 * logs the result, and puts the subscription in the bag so clearing the model cancels it.
 */
package net.elraria.ui

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.analytics.AnalyticsBody
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.remote.services.BaseServices
import timber.log.Timber

open class BaseViewModel(private val services: BaseServices? = null) : ViewModel() {

    protected val viewModelDisposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here stops pending analytics callbacks from running after the view model is
        // gone.
        viewModelDisposables.clear()
        super.onCleared()
    }

    /**
     * The model must have been built with services, because the chain ends in !!, which throws a
     * NullPointerException when services is null. hallNr is passed on unchanged, with -1 by
     * default.
     */
    fun sendAnalytics(
        analyticsBody: AnalyticsBody,
        hallNr: Int = -1
    ): Single<ServerResponse> = services?.sendAnalytics(analyticsBody, hallNr)
        ?.subscribeOn(Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())!!

    fun sendCouponActivationEvent(marketingId: String, couponId: Int) {
        sendAnalytics(
            AnalyticsManager.buildAnalyticsBody(
                "COUPON_ACTIVATION",
                arrayListOf(
                    AnalyticsParamData("MARKETING", marketingId),
                    AnalyticsParamData("ID", couponId.toString())
                )
            )
        ).subscribeBy(
            onSuccess = { Timber.i("sendCouponActivationEvent COUPON ACTIVATION onSuccess") },
            onError = { Timber.e("sendCouponActivationEvent COUPON ACTIVATION onError " + it.message) }
        ).addTo(viewModelDisposables)
    }

}
