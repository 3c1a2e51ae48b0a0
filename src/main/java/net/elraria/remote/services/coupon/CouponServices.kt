/*
 * Wraps the coupon REST calls with the current user's hall number and session ID, turns raw
 * replies into response objects, and writes coupons to the local repository. Each public method
 * first reads the user from the repository and then makes its call. On an unsuccessful reply, it
 * hands the errors and a call that repeats the same public method to isSessionIDValid.
 * fetchCoupons runs the event calendar request first and adds that coupon to the list before
 * saving.
 */
package net.elraria.remote.services.coupon

import io.reactivex.Single

import net.elraria.models.dto.coupon.ActivateCouponsResponse
import net.elraria.models.dto.coupon.CouponsResponse
import net.elraria.models.dto.coupon.raw.RawActivateCouponResponse
import net.elraria.models.dto.coupon.raw.RawCouponsResponse
import net.elraria.models.dto.eventcalendar.EventCalendarCouponResponse
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarCouponResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.remote.services.other.OtherApiServices
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.UserRepository

class CouponServices(
    private val couponRepository: CouponRepository,
    private val apiServices: CouponApiServices,
    private val otherServices: OtherApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    /**
     * A missing hall number is sent as -1 rather than left out, because the header parameter is a
     * non-null String. The two helpers below use the same fallback.
     */
    private fun fetchCouponsApiService(): Single<RawCouponsResponse> = getUserFromRepository()
        .flatMapSingle {
            apiServices.fetchCoupons(
                hallNr = (it.hallNr ?: -1).asString,
                sessionId = it.sessionId.asStringOrNull
            )
        }

    /**
     * Logged-out users get a response without data, without any network call. On failure, the
     * errors and a call that repeats this request go to isSessionIDValid.
     */
    fun fetchEventCalendarCoupon(): Single<EventCalendarCouponResponse?> = getUserFromRepository()
        .flatMapSingle { user ->
            if (user.userStatus.isUserLogged()) {
                // Only the session ID is sent here; this request carries no hall number.
                otherServices.getEventCalendarCoupon(
                    sessionId = user.sessionId.asStringOrNull
                ).flatMap { response ->
                    EventCalendarCouponResponse(response)
                        .let {
                            if (it.isSuccessful) Single.just(it)
                            else isSessionIDValid(response.errors) { fetchEventCalendarCoupon() }
                        }
                }
            } else Single.just(EventCalendarCouponResponse(RawEventCalendarCouponResponse(null)))
        }

    private fun activateCouponApiService(id: Int): Single<RawActivateCouponResponse> = getUserFromRepository()
        .flatMapSingle {
            apiServices.activateCoupon(
                hallNr = (it.hallNr ?: -1).asString,
                sessionId = it.sessionId.asStringOrNull,
                id = id
            )
        }

    private fun autoActivateCouponApiService(): Single<RawCouponsResponse> = getUserFromRepository()
        .flatMapSingle {
            apiServices.autoActivateCoupon(
                hallNr = (it.hallNr ?: -1).asString,
                sessionId = it.sessionId.asStringOrNull
            )
        }

    /**
     * The event calendar request runs first, so any error it emits ends the chain before the
     * coupon list is requested.
     */
    fun fetchCoupons(): Single<CouponsResponse> = fetchEventCalendarCoupon()
        .flatMap { eventCalendarCoupon -> // Event calendar coupon has no data when the user is not logged in.
            fetchCouponsApiService().flatMap { response ->
                CouponsResponse(response)
                    .let {
                        if (it.isSuccessful) {
                            // The list is mutable so the event calendar coupon can be appended;
                            // for example, three server coupons plus one calendar coupon save four
                            // entities.
                            val coupons = it.data.map { CouponEntity(it) }.toMutableList()
                            val newResponse = if (eventCalendarCoupon?.response?.data != null) {
                                eventCalendarCoupon.data.toCouponEntity().run {
                                    coupons.add(this)
                                    it.copyWith(this)
                                }
                            } else it
                            // Coupons are saved before the response is emitted, and only on a
                            // successful reply, so an unsuccessful reply writes nothing here.
                            couponRepository.saveCoupons(coupons)
                            Single.just(newResponse)
                        }
                        else {
                            isSessionIDValid(response.errors) { fetchCoupons() }
                        }
                    }
            }
        }


    fun activateCoupon(id: Int): Single<ActivateCouponsResponse> = activateCouponApiService(id)
        .flatMap { response ->
            ActivateCouponsResponse(response)
                .let {
                    if (it.isSuccessful()) {
                        // When the reply carries data, the repository is updated with it;
                        // otherwise only the coupon ID is passed.
                        it.data?.let { couponRepository.activateCoupon(id, it) } ?: couponRepository.activateCoupon(id)
                        Single.just(it)
                    }
                    else {
                        // Unlike the other retries, this one passes the coupon ID along with the
                        // errors, and the retry lambda ignores its one argument and reuses the
                        // captured ID.
                        isSessionIDValid(response.errors, id) { _ -> activateCoupon(id) }
                    }
                }
        }

    /**
     * A successful auto-activation reply is returned as it is, without writing to the coupon
     * repository.
     */
    fun autoActivateCoupons(): Single<CouponsResponse> = autoActivateCouponApiService()
        .flatMap { response ->
            CouponsResponse(response)
                .let {
                    if (it.isSuccessful) Single.just(it)
                    else {
                        isSessionIDValid(response.errors) { autoActivateCoupons() }
                    }
                }
        }
}
