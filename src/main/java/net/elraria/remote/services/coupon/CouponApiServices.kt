/*
 * Declares the Retrofit endpoints for listing, activating and auto-activating coupons. Each sends
 * the hall number and an optional session ID as headers and returns an RxJava Single of the raw
 * reply.
 */
package net.elraria.remote.services.coupon

import io.reactivex.Single

import net.elraria.models.dto.coupon.raw.RawActivateCouponResponse
import net.elraria.models.dto.coupon.raw.RawCouponsResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CouponApiServices {

    @GET("coupon")
    fun fetchCoupons(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawCouponsResponse>

    /**
     * The coupon ID fills the {id} placeholder, so activating coupon 42 posts to coupon/42.
     */
    @POST("coupon/{id}")
    fun activateCoupon(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Path("id") id:Int
    ): Single<RawActivateCouponResponse>

    @GET("coupon/auto-activate")
    fun autoActivateCoupon(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawCouponsResponse>

}
