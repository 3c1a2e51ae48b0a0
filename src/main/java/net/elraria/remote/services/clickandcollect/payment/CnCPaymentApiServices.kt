/*
 * Declares the Retrofit endpoints for paying for a click and collect cart: listing payment types,
 * placing the order, checking an order's payment status and retrying its payment. Each call sends
 * the cart's hall number as a header, plus an optional session id; Retrofit leaves out a header
 * whose value is null.
 */
package net.elraria.remote.services.clickandcollect.payment

import io.reactivex.Single

import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrder
import net.elraria.models.dto.clickandcollect.order.RawClickAndCollectOrderResponse
import net.elraria.models.dto.clickandcollect.order.RawClickAndCollectPaymentStatusResponse
import net.elraria.models.dto.clickandcollect.payment.RawClickAndCollectPaymentResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CnCPaymentApiServices {
    @GET("cart/payments")
    fun fetchClickAndCollectPaymentTypes(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String
    ): Single<RawClickAndCollectPaymentResponse>


    /**
     * Posts the whole order as the JSON body to the cart resource.
     */
    @POST("cart")
    fun placeAnOrder(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String,
        @Body order: ClickAndCollectOrder
    ): Single<RawClickAndCollectOrderResponse>

    /**
     * Looks up payment status by the order id, which is placed in the URL path.
     */
    @GET("cart/{orderId}/payment-status")
    fun fetchClickAndCollectPaymentStatus(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-CART-HALL") hallNr: String,
        @Path("orderId") orderId: String
    ): Single<RawClickAndCollectPaymentStatusResponse>

    /**
     * Asks again for payment of an existing order with a GET, and returns the same response type
     * as placeAnOrder.
     */
    @GET("cart/{orderId}/again")
    fun retryClickAndCollectPayment(
        @Header("X-REST-SESSION-ID") sessionId:String?=null,
        @Header("X-REST-CART-HALL") hallNr: String,
        @Path("orderId") orderId:String
    ) : Single<RawClickAndCollectOrderResponse>
}
