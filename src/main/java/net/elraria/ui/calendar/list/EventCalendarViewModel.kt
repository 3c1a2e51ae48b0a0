/*
 * Exposes calendar network calls from `OtherServices` as RxJava Singles that run on the io
 * scheduler and deliver results on the Android main thread. Nothing runs until the caller
 * subscribes. `addCoupon` is the only method that writes locally, handing a converted coupon to
 * `CouponRepository`.
 */
package net.elraria.ui.calendar.list

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.eventcalendar.EventCalendar
import net.elraria.models.dto.eventcalendar.EventCalendarCoupon
import net.elraria.models.dto.eventcalendar.EventCalendarCouponResponse
import net.elraria.remote.services.other.OtherServices
import net.elraria.repositories.CouponRepository
import net.elraria.ui.BaseViewModel

class EventCalendarViewModel(
    private val otherServices: OtherServices,
    private val couponRepository: CouponRepository
) : BaseViewModel() {

    /**
     * The map is placed after `observeOn`, so unwrapping `data` from the response runs on the main
     * thread.
     */
    fun fetchEventCalendarObservable(): Single<EventCalendar> {
        return otherServices.fetchEventCalendar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { calendarResponse ->
                calendarResponse.data
            }
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return otherServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun activateEventCalendarDay(eventCalendarId: String, eventCalendarDayId: String) : Single<ServerResponse> {
        return otherServices.activateEventCalendarDay(eventCalendarId, eventCalendarDayId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getEventCalendarCoupon(): Single<EventCalendarCouponResponse> {
        return otherServices.getEventCalendarCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other methods, this returns nothing and applies no scheduler; the coupon is
     * converted with `toCouponEntity` before storage.
     */
    fun addCoupon(eventCalendarCoupon: EventCalendarCoupon) {
        couponRepository.addCoupon(eventCalendarCoupon.toCouponEntity())
    }

}
