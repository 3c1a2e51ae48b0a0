/*
 * Declares Retrofit GET calls for the cart status resource, each emitting one raw response DTO
 * through an RxJava Single. The session id travels as a header, and the two per-order calls also
 * send the customer card number as a header and the order id in the path.
 */
package net.elraria.remote.services.clickandcollect.order

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.order.RawClickAndCollectOrdersResponse
import net.elraria.models.dto.orders.orderdetail.RawOrderDetailResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CnCOrderApiServices {

    /**
     * Retrofit skips a header whose value is null, so with the default null no session header is
     * sent.
     */
    @GET("cart/status")
    fun fetchOrders(
        @Header("X-REST-SESSION-ID")
        sessionId: String? = null
    ): Single<RawClickAndCollectOrdersResponse>

    @GET("cart/{orderId}/status/details")
    fun fetchOrderDetails(
        @Header("X-REST-SESSION-ID")
        sessionId: String? = null,
        @Header("X-REST-CUSTOMER")
        cardNr: String,
        @Path("orderId")
        orderId: String
    ): Single<RawOrderDetailResponse>

    /**
     * This call decodes into the same raw DTO as the details call.
     */
    @GET("cart/{orderId}/status/cart-products")
    fun fetchAvailabilityOrderListProduct(
        @Header("X-REST-SESSION-ID")
        sessionId: String? = null,
        @Header("X-REST-CUSTOMER")
        cardNr: String,
        @Path("orderId")
        orderId: String
    ): Single<RawOrderDetailResponse>
}
